/*
 * A mutable pair of double width and height with value equality. equals compares both fields
 * exactly, and hashCode mixes the bits of height and then width.
 */
package geom;

public class Size2 {
    public Size2(double w,double h) {
        width=w;
        height=h;
    }

    public Size2() {
        this(0,0);
    }

    public double width;
    public double height;

    @Override
    public Size2 clone() {
        // Builds a new Size2 from the two fields instead of using Object.clone.
        return new Size2(width,height);

    }

    @Override
    public boolean equals(Object obj) {
        if(this==obj) return true;
        if(!(obj instanceof Size2) ) return false;
        Size2 other=(Size2) obj;
        if(width!=other.width|| height!=other.height)return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        long bits = Double.doubleToLongBits(height);
        result = 31 * result + (int)(bits ^ bits >>> 32);
        bits = Double.doubleToLongBits(width);
        result = 31 * result + (int)(bits ^ bits >>> 32);
        return result;
    }

    @Override
    public String toString() {
        // Each side is cast to int, which drops the fraction toward zero, so a width of 12.9 and a
        // height of 3.2 print as 12x3.
        return ((int)width+"x" + (int)height);
    }
}
