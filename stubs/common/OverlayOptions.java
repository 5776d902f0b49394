// Stand-in for the overlay library's options: which cached bitmap backs the overlay and how to blur it.
package common;

public class OverlayOptions {
    public Integer bitmapKey;
    public boolean blurEnabled;
    public float blurRadius;
}
