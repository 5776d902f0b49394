// Stand-in for extraction library error: message plus session id (<0: none).
package extraction;

public class ExtractionException extends Exception {

    public final int sessionId;

    public ExtractionException(String message, int sessionId) {
        super(message);
        this.sessionId = sessionId;
    }
}
