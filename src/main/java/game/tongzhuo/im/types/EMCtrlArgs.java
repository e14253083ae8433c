package game.tongzhuo.im.types;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The argument of the customer-service transfer command (TransferToKf): the id of the offer to
 * transfer that the service sent. Read with Gson; put into the command's JSON as its JSON text.
 */
public final class EMCtrlArgs {

    private String id;

    private EMCtrlArgs() {
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("id", id).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
