/*
 * Request listing users of one room in a group, together with the client's sdk version and device,
 * to check their streaming state. create takes the values in accessor order, and typeAdapter
 * supplies the Gson converter.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

public abstract class CheckStreamingRequest {

  public abstract String client_sdk_version();

  public abstract String device();

  public abstract String group_id();

  public abstract String room_id();

  public abstract List<CheckedUser> users();

  public static CheckStreamingRequest create(String clientSdkVersion, String device, String groupId, String roomId,
      List<CheckedUser> users) {
    return new AutoValue_CheckStreamingRequest(clientSdkVersion, device, groupId, roomId, users);
  }

  public static TypeAdapter<CheckStreamingRequest> typeAdapter(Gson gson) {
    return new AutoValue_CheckStreamingRequest.GsonTypeAdapter(gson);
  }
}
