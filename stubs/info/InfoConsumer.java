// Stand-in for Firebase's info consumer type: marks values the info controller collects.
package info;

public interface InfoConsumer {
}
