/*
 * Sends membership requests to the room server and hands the parsed replies to callbacks. Each
 * request method builds a request object from the fixed client SDK version and device id plus
 * per-call ids, then passes it to sendRequest with an endpoint path and a JSON parser. sendRequest
 * adds a request-id line when none is given, reads retry count, timeout, group id and ndSelect
 * from PIiRoomShared, and posts through rsCacheManager until a reply parses or the retries run
 * out. The result goes to the callback once on the calling thread and is also returned. The
 * request-id sequence is static, so every instance shares it.
 */
package com.ixnefen.pi_iroom.core;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.PIiRoomShared;
import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.data.A50RefreshRequest;
import com.ixnefen.pi_iroom.data.A50RefreshResult;
import com.ixnefen.pi_iroom.data.ChangeRefreshRequestSpec;
import com.ixnefen.pi_iroom.data.ChangeRefreshResultSpec;
import com.ixnefen.pi_iroom.data.CheckStreamingRequest;
import com.ixnefen.pi_iroom.data.CheckStreamingResult;
import com.ixnefen.pi_iroom.data.CheckedUser;
import com.ixnefen.pi_iroom.data.CmdSpec;
import com.ixnefen.pi_iroom.data.ConfigResult;
import com.ixnefen.pi_iroom.data.FunctionSeqRequest;
import com.ixnefen.pi_iroom.data.FunctionSeqResult;
import com.ixnefen.pi_iroom.data.ReportAliveRequest;
import com.ixnefen.pi_iroom.data.ReportAliveResult;
import com.ixnefen.pi_iroom.data.UsCapSpec;
import com.ixnefen.pi_iroom.utils.JsonConverter;
import com.ixnefen.pi_iroom.utils.ResponseParser;
import com.ixnefen.pi_iroom.utils.RsCallback;
import com.ixnefen.pi_iroom.utils.TextUtils;

import java.util.List;

public class RoomServerClient {
  static final String serviceName = "RoomServer";

  /**
   * Endpoint paths given to rsCacheManager.postRequest; each request method uses one of them,
   * while postRoomServer takes its path from the caller.
   */
  static final String newHbPath = "/rooms/memberships/new_hb/";
  static final String changePath = "/rooms/memberships/change/";
  static final String refreshPath = "/rooms/memberships/refresh/";
  static final String configPath = "/rooms/memberships/config/";
  static final String preloadPath = "/rooms/memberships/preload/";
  static final String functionSeqPath = "/rooms/memberships/function_state_seq/";
  static final String a50RefreshPath = "/rooms/memberships/a50_refresh/";
  static final String checkStreamingPath = "/rooms/memberships/check_streaming/";

  /**
   * One shared callback that ignores both outcomes. It is kept raw so getNoopCallback can hand it
   * out for any result type.
   */
  private static final RsCallback noopCallback =
      new RsCallback() {
        @Override
        public void onResponse(Object object) {}

        @Override
        public void onFailure(int code) {}
      };

  /**
   * Starts at the clock value when the class loads rather than at 0. Only nextReqSeq changes it,
   * and it does so under the class lock.
   */
  private static long lastReqSeq = System.currentTimeMillis();

  private final PeerOptions rsCacheManager;
  private final JsonConverter jsonConverter;
  private final String clientSdkVersion;
  private final String deviceId;
  /**
   * Volatile so that a uid set through setUid on one thread is seen by request-id building on
   * another.
   */
  private volatile String uid;

  @ObjectiveCName("initWithClientSdkVersion:deviceId:rsCacheManager:jsonConverter:logger:uid:")
  public RoomServerClient(
      String clientSdkVersion,
      String deviceId,
      PeerOptions rsCacheManager,
      JsonConverter jsonConverter,
      Logger logger,
      String uid) {
    this.rsCacheManager = rsCacheManager;
    this.jsonConverter = jsonConverter;
    this.clientSdkVersion = clientSdkVersion;
    this.deviceId = deviceId;
    this.uid = uid;
  }

  /**
   * Builds a header-style line "UniqueReqId: <uid>_<seq>" ending in CRLF. For example, uid "u1"
   * with next sequence 1001 gives "UniqueReqId: u1_1001\r\n". A null uid is appended as the text
   * "null".
   */
  static String buildUniqueReqId(String uid) {
    return new StringBuilder("UniqueReqId")
        .append(": ")
        .append(uid)
        .append('_')
        .append(nextReqSeq())
        .append("\r\n")
        .toString();
  }

  /**
   * The unchecked cast works for any T because neither method of the shared instance reads its
   * argument.
   */
  public static <T> RsCallback<T> getNoopCallback() {
    return (RsCallback<T>) noopCallback;
  }

  /**
   * Static and synchronized, so concurrent callers on any instance each get a distinct, increasing
   * value.
   */
  private static synchronized long nextReqSeq() {
    return ++lastReqSeq;
  }

  /**
   * This is the only request method that passes the caller's membershipOnly flag and request id
   * through; an empty uniqueReqId makes sendRequest build one. The uid parameter goes into the
   * request body, while the request id is built from the instance field uid.
   */
  void changeMembership(
      boolean membershipOnly,
      String groupId,
      String roomId,
      String uid,
      boolean mimcReady,
      List<CmdSpec> cmds,
      String ssid,
      String veName,
      String veBusinessName,
      String uniqueReqId,
      RsCallback<ChangeRefreshResultSpec> callback) {
    ChangeRefreshRequestSpec request =
        ChangeRefreshRequestSpec.change(
            clientSdkVersion,
            deviceId,
            groupId,
            roomId,
            uid,
            mimcReady,
            cmds,
            ssid,
            veName,
            veBusinessName);

    sendRequest(
        membershipOnly,
        changePath,
        uniqueReqId,
        request,
        jsonConverter::parseChangeRefreshResult,
        callback);
  }

  /**
   * Always sends with membershipOnly true and a freshly built request id. The reply is parsed as
   * an A50RefreshResult.
   */
  void requestA50Refresh(
      String groupId,
      String roomId,
      String uid,
      List<UsCapSpec> userCapabilityList,
      RsCallback<A50RefreshResult> callback) {
    A50RefreshRequest refreshRequest =
        A50RefreshRequest.create(
            clientSdkVersion, deviceId, groupId, roomId, uid, userCapabilityList);
    sendRequest(
        true,
        a50RefreshPath,
        null,
        refreshRequest,
        jsonConverter::parseA50RefreshResult,
        callback);
  }

  /**
   * Wraps the caller's callback so a successful result is cached under roomId before the caller
   * sees it. Failures pass straight through with their code.
   */
  void refreshMembership(
      String groupId,
      String roomId,
      String uid,
      List<UsCapSpec> capSpecList,
      RsCallback<ChangeRefreshResultSpec> callback) {

    ChangeRefreshRequestSpec refreshRequest =
        ChangeRefreshRequestSpec.refresh(clientSdkVersion, deviceId, groupId, roomId, uid, capSpecList);

    sendRequest(
        true,
        refreshPath,
        null,
        refreshRequest,
        jsonConverter::parseChangeRefreshResult,
        new RsCallback<ChangeRefreshResultSpec>() {
          @Override
          public void onResponse(ChangeRefreshResultSpec spec) {
            // Caching comes first so code run from callback.onResponse already finds this result
            // in rsCacheManager.
            rsCacheManager.cacheRefreshResult(roomId, spec);
            callback.onResponse(spec);
          }

          @Override
          public void onFailure(int errorCode) {
            callback.onFailure(errorCode);
          }
        });
  }

  void checkStreaming(
      String groupId,
      String roomId,
      List<CheckedUser> checkedUsers,
      RsCallback<CheckStreamingResult> callback) {
    CheckStreamingRequest request =
        CheckStreamingRequest.create(clientSdkVersion, deviceId, groupId, roomId, checkedUsers);
    sendRequest(
        true, checkStreamingPath, null, request, jsonConverter::parseCheckStreamingResult, callback);
  }

  /**
   * Posts to newHbPath. Note that ReportAliveRequest.create takes groupId before deviceId, unlike
   * the other factories here.
   */
  void reportAlive(
      String groupId,
      String roomId,
      List<String> ssIds,
      RsCallback<ReportAliveResult> callback) {
    ReportAliveRequest request =
        ReportAliveRequest.create(groupId, deviceId, clientSdkVersion, roomId, ssIds);
    sendRequest(
        true, newHbPath, null, request, jsonConverter::parseReportAliveResult, callback);
  }

  /**
   * Synchronous variant: the result comes only from the return value, which is null when every
   * attempt failed. The noop callback discards the callback path.
   */
  FunctionSeqResult fetchFunctionSeq(String groupId, String roomId, String uid) {
    FunctionSeqRequest request =
        FunctionSeqRequest.create(clientSdkVersion, deviceId, groupId, roomId, uid);
    return sendRequest(
        true,
        functionSeqPath,
        null,
        request,
        jsonConverter::parseFunctionSeqResult,
        getNoopCallback());
  }

  /**
   * Sends the raw body string and uses an identity parser, so any non-empty reply counts as
   * success and is passed back unchanged.
   */
  @ObjectiveCName("postRoomServerWithUrl:body:callback:")
  public void postRoomServer(String path, String body, RsCallback<String> callback) {
    sendRequest(
        true, path, null, body, s -> s, callback);
  }

  /**
   * Reuses ReportAliveRequest with the room id and ss ids left null, and posts it to configPath.
   */
  public void fetchConfig(String groupId, RsCallback<ConfigResult> callback) {
    ReportAliveRequest request =
        ReportAliveRequest.create(groupId, deviceId, clientSdkVersion, null, null);
    sendRequest(
        true, configPath, null, request, jsonConverter::parseConfigResult, callback);
  }

  private <T> T sendRequest(
      boolean membershipOnly,
      String path,
      String reqId,
      Object object,
      ResponseParser<String, T> parser,
      RsCallback<T> callback) {

    // A null or empty reqId is replaced, so every post carries a request-id line built from the
    // current uid.
    if (TextUtils.isEmpty(reqId)) {
      reqId = buildUniqueReqId(uid);
    }

    // These settings are read on each call, so changes in PIiRoomShared apply to the next request.
    // If rtry is 0 or less, nothing is posted and the callback gets a failure.
    int rtry = PIiRoomShared.getRxRetry();
    int rtimeout = PIiRoomShared.getRxTimeout();

    String groupId = PIiRoomShared.getGroupId();
    int ndSelect = PIiRoomShared.getNdSelect();
    String response = null;
    T v = null;
    // retry until a response parses or the retry budget is used up
    while (rtry > 0) {
      rtry--;
      response = rsCacheManager.postRequest(ndSelect, groupId, path, reqId, object, rtimeout, membershipOnly);
      // An empty reply and a parser result of null both count as a failed attempt. For example,
      // with rtry 3, two empty replies followed by a parsable one make three posts and end in
      // success.
      if (!TextUtils.isEmpty(response)) {
        v = parser.call(response);
        if (v != null) {
          break;
        }
      }
    }

    if (v != null) {
      callback.onResponse(v);
    } else {
      // Every failure from sendRequest carries 10000, so callers cannot tell an empty reply from
      // an unparsable one or from a run of zero attempts.
      callback.onFailure(10000);
    }
    return v;
  }

  /**
   * Affects only request ids built after this call; requests already in flight keep their id.
   */
  public void setUid(String uid) {
    this.uid = uid;
  }
}
