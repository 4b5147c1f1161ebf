// Stand-in for the LuckyWheel library class of this name: one section of the wheel.
package rubikstudio.library.model;

public class LuckyItem {
    public String topText;
    public int color;
}
