// Stand-in for Firebase's platform info type: the value the info controller's provider yields.
package platform;

public interface PlatformInfo {
}
