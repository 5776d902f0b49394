// Stand-in for extraction library runner: a gate and a loop.
package extraction;

public class ExtractionRunner {

    public final ExtractionGate gate;
    public final ExtractorLoop loop;

    public ExtractionRunner(ExtractionGate gate, ExtractorLoop loop) {
        this.gate = gate;
        this.loop = loop;
    }
}
