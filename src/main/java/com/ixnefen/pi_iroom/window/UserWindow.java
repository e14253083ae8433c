package com.ixnefen.pi_iroom.window;

/**
 * A window of the video layout: its position and size in the media layout (-1 for width or height
 * means the full size), its place in the window order (index), and the stream shown in it (room,
 * uid, ve name). Windows the app passes in only describe a place; a uid names the stream to put
 * there.
 */
public class UserWindow {
    private volatile int top;
    private volatile int left;
    private volatile int width;
    private volatile int height;
    private volatile int index;
    private volatile String rid;
    private volatile String uid;
    private volatile String veName;

    public UserWindow(int top, int left, int width, int height, int index) {
        this(top, left, width, height, index, null);
    }

    public UserWindow(int top, int left, int width, int height, int index, String uid) {
        this.top = top;
        this.left = left;
        this.width = width;
        this.height = height;
        this.index = index;
        this.uid = uid;
    }

    public int getTop() {
        return top;
    }

    public int getLeft() {
        return left;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getIndex() {
        return index;
    }

    public String getRid() {
        return rid;
    }

    public String getUid() {
        return uid;
    }

    public String getVeName() {
        return veName;
    }

    public void setVeName(String veName) {
        this.veName = veName;
    }

    public void update(int top, int left, int width, int height) {
        this.top = top;
        this.left = left;
        this.width = width;
        this.height = height;
    }

    void setIndex(int index) {
        this.index = index;
    }

    void assign(String rid, String uid, String veName) {
        this.rid = rid;
        this.uid = uid;
        this.veName = veName;
    }

    void place(UserWindow other) {
        update(other.top, other.left, other.width, other.height);
        this.index = other.index;
    }

    @Override
    public String toString() {
        return "UserWindow{top=" + top + ", left=" + left + ", width=" + width + ", height=" + height + ", index=" + index
                + ", rid=" + rid + ", uid=" + uid + ", veName=" + veName + "}";
    }
}
