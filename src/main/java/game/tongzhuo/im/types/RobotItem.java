package game.tongzhuo.im.types;

/**
 * One choice of the customer-service robot's menu: its id and the text shown. Read with Gson.
 */
public final class RobotItem {

    private String id;
    private String name;

    private RobotItem() {
    }

    public String id() {
        return id;
    }

    public String name() {
        return name;
    }
}
