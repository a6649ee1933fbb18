// Stand-in for com.google.android.gms.ads.AdSize (play-services-ads 20.x): a banner size in dp.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        // Any size below 1 is rejected here, while the SDK also accepts its FULL_WIDTH and
        // AUTO_HEIGHT values.
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("Invalid AdSize: " + width + "x" + height);
        }
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AdSize && ((AdSize) other).width == width && ((AdSize) other).height == height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }

    @Override
    public String toString() {
        return width + "x" + height + "_as";
    }
}
