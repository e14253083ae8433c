/*
 * Converts the SDK's value classes to and from JSON through one shared Gson, built once per
 * process by getInstance. That Gson carries a factory that asks each requested class, or its
 * nearest superclass declaring one, for a static typeAdapter(Gson), so value classes define their
 * own JSON form; other classes fall back to Gson's own adapters. Every parse method goes through
 * parse, which turns empty input or a failed parse into a logged null, while the toJson methods
 * let exceptions through. Callers must null-check every parsed result.
 */
package com.ixnefen.pi_iroom.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.core.PIiRoomMessage;
import com.ixnefen.pi_iroom.data.A50RefreshResult;
import com.ixnefen.pi_iroom.data.A50StateEvent;
import com.ixnefen.pi_iroom.data.AddSynchronousEventData;
import com.ixnefen.pi_iroom.data.AliyunDNSResponse;
import com.ixnefen.pi_iroom.data.CameraZoom;
import com.ixnefen.pi_iroom.data.CancelSynchronousEventData;
import com.ixnefen.pi_iroom.data.ChangeRefreshRequestSpec;
import com.ixnefen.pi_iroom.data.ChangeRefreshResultSpec;
import com.ixnefen.pi_iroom.data.CheckStreamingResult;
import com.ixnefen.pi_iroom.data.ConfigResult;
import com.ixnefen.pi_iroom.data.FunctionSeqResult;
import com.ixnefen.pi_iroom.data.IAEvent;
import com.ixnefen.pi_iroom.data.LegacyCmdSpec;
import com.ixnefen.pi_iroom.data.MergeInfoSpec;
import com.ixnefen.pi_iroom.data.MetronomeChannelConfigSpec;
import com.ixnefen.pi_iroom.data.MicControlState;
import com.ixnefen.pi_iroom.data.MicState;
import com.ixnefen.pi_iroom.data.MixMusicConfigSpec;
import com.ixnefen.pi_iroom.data.MscControlAEvent;
import com.ixnefen.pi_iroom.data.PeerPushState;
import com.ixnefen.pi_iroom.data.ReportAliveResult;
import com.ixnefen.pi_iroom.data.SelfStateEvent;
import com.ixnefen.pi_iroom.data.SigMessage;
import com.ixnefen.pi_iroom.data.SplitInfoSpec;
import com.ixnefen.pi_iroom.data.StateEvent;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * JSON form of the SDK's value classes. Each value class gives its own Gson adapter through a
 * static typeAdapter(Gson); a parse that fails is logged and gives null.
 */
public class JsonConverter {
    private static final String TAG = "JsonConverter";
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully built
     * converter.
     */
    private static volatile JsonConverter instance;

    private final Gson gson;
    private final Logger logger;

    private JsonConverter(Logger logger) {
        this.logger = logger;
        // With the factory registered before create(), nested value-class fields are also read and
        // written by their own typeAdapter.
        this.gson = new GsonBuilder().registerTypeAdapterFactory(new ValueTypeAdapterFactory()).create();
    }

    @ObjectiveCName("getInstanceWithLogger:")
    public static JsonConverter getInstance(Logger logger) {
        if (instance == null) {
            synchronized (JsonConverter.class) {
                if (instance == null) {
                    instance = new JsonConverter(logger);
                }
            }
        }
        return instance;
    }

    public Gson getGson() {
        return gson;
    }

    /**
     * This picks the adapter from the value's runtime class, unlike the typed methods below; a
     * null value gives the text null.
     */
    public String toJson(Object value) {
        return gson.toJson(value);
    }

    /**
     * Null or empty json gives null without calling Gson. Any RuntimeException from Gson, whether
     * malformed JSON or one thrown by a value class's adapter, is logged with the type name and
     * the raw text and turned into null, so a bad message does not throw to the caller.
     */
    private <T> T parse(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            logger.e(TAG, "parse " + type.getSimpleName() + " fail: " + e + " " + json);
            return null;
        }
    }

    public PIiRoomMessage parseMessage(String json) {
        return parse(json, PIiRoomMessage.class);
    }

    public String messageToJson(PIiRoomMessage message) {
        // Passing the class makes Gson use the adapter of PIiRoomMessage itself, not of the
        // argument's runtime class; each typed toJson method below works the same way.
        return gson.toJson(message, PIiRoomMessage.class);
    }

    public ChangeRefreshResultSpec parseChangeRefreshResult(String json) {
        return parse(json, ChangeRefreshResultSpec.class);
    }

    public String changeRefreshRequestToJson(ChangeRefreshRequestSpec request) {
        return gson.toJson(request, ChangeRefreshRequestSpec.class);
    }

    public A50RefreshResult parseA50RefreshResult(String json) {
        return parse(json, A50RefreshResult.class);
    }

    public CheckStreamingResult parseCheckStreamingResult(String json) {
        return parse(json, CheckStreamingResult.class);
    }

    public ReportAliveResult parseReportAliveResult(String json) {
        return parse(json, ReportAliveResult.class);
    }

    public FunctionSeqResult parseFunctionSeqResult(String json) {
        return parse(json, FunctionSeqResult.class);
    }

    public ConfigResult parseConfigResult(String json) {
        return parse(json, ConfigResult.class);
    }

    public AliyunDNSResponse parseAliyunDNSResponse(String json) {
        return parse(json, AliyunDNSResponse.class);
    }

    public LegacyCmdSpec parseLegacyCmd(String json) {
        return parse(json, LegacyCmdSpec.class);
    }

    public String legacyCmdToJson(LegacyCmdSpec cmd) {
        return gson.toJson(cmd, LegacyCmdSpec.class);
    }

    public IAEvent parseIAEvent(String json) {
        return parse(json, IAEvent.class);
    }

    public String iaEventToJson(IAEvent event) {
        return gson.toJson(event, IAEvent.class);
    }

    public String mscControlIaEventToJson(MscControlAEvent event) {
        return gson.toJson(event, MscControlAEvent.class);
    }

    public StateEvent parseStateEventData(String json) {
        return parse(json, StateEvent.class);
    }

    public String stateEventToJson(StateEvent event) {
        return gson.toJson(event, StateEvent.class);
    }

    public SelfStateEvent parseSelfStateEventData(String json) {
        return parse(json, SelfStateEvent.class);
    }

    public String selfStateEventToJson(SelfStateEvent event) {
        return gson.toJson(event, SelfStateEvent.class);
    }

    public AddSynchronousEventData parseAddSynchronousEventData(String json) {
        return parse(json, AddSynchronousEventData.class);
    }

    public String addSynchronousEventDataToJson(AddSynchronousEventData data) {
        return gson.toJson(data, AddSynchronousEventData.class);
    }

    public CancelSynchronousEventData parseCancelSynchronousEventData(String json) {
        return parse(json, CancelSynchronousEventData.class);
    }

    public String cancelSynchronousEventDataToJson(CancelSynchronousEventData data) {
        return gson.toJson(data, CancelSynchronousEventData.class);
    }

    public MicControlState parseMicMicControlState(String json) {
        return parse(json, MicControlState.class);
    }

    public String micControlStateToJson(MicControlState state) {
        return gson.toJson(state, MicControlState.class);
    }

    public MicState parseMicState(String json) {
        return parse(json, MicState.class);
    }

    public String micStateToJson(MicState state) {
        return gson.toJson(state, MicState.class);
    }

    public PeerPushState parsePeerPushState(String json) {
        return parse(json, PeerPushState.class);
    }

    public String peerPushStateToJson(PeerPushState state) {
        return gson.toJson(state, PeerPushState.class);
    }

    public CameraZoom parseCameraZoom(String json) {
        return parse(json, CameraZoom.class);
    }

    public String cameraZoomToJson(CameraZoom zoom) {
        return gson.toJson(zoom, CameraZoom.class);
    }

    public MixMusicConfigSpec parseMixMusicConfig(String json) {
        return parse(json, MixMusicConfigSpec.class);
    }

    public String mixMusicConfigToJson(MixMusicConfigSpec config) {
        return gson.toJson(config, MixMusicConfigSpec.class);
    }

    public MetronomeChannelConfigSpec parseMetronomeChannelConfig(String json) {
        return parse(json, MetronomeChannelConfigSpec.class);
    }

    public String metronomeChannelConfigToJson(MetronomeChannelConfigSpec config) {
        return gson.toJson(config, MetronomeChannelConfigSpec.class);
    }

    public String sigMessageToJson(SigMessage message) {
        return gson.toJson(message, SigMessage.class);
    }

    public SigMessage parseSigMessage(String json) {
        return parse(json, SigMessage.class);
    }

    public String mergeInfoToJson(MergeInfoSpec mergeInfo) {
        return gson.toJson(mergeInfo, MergeInfoSpec.class);
    }

    public String splitInfoToJson(SplitInfoSpec splitInfo) {
        return gson.toJson(splitInfo, SplitInfoSpec.class);
    }

    public String a50StateEventToJson(A50StateEvent event) {
        return gson.toJson(event, A50StateEvent.class);
    }

    /**
     * Finds, on the requested class or a superclass, the static typeAdapter(Gson) the value classes
     * declare.
     */
    private static final class ValueTypeAdapterFactory implements TypeAdapterFactory {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Walks from the requested raw class up its superclasses, stopping before Object; a
            // primitive or interface has no superclass and is checked once. Example: for B extends
            // A where only A declares typeAdapter, B throws NoSuchMethodException, the loop moves
            // to A, and A's adapter is returned for B.
            for (Class<?> c = type.getRawType(); c != null && c != Object.class; c = c.getSuperclass()) {
                // Platform classes such as String or List end the search at once with null,
                // leaving them to Gson's own adapters.
                if (c.getName().startsWith("java.")) {
                    return null;
                }
                try {
                    Method method = c.getDeclaredMethod("typeAdapter", Gson.class);
                    // A non-static typeAdapter cannot be invoked without an instance, so the
                    // search stops here instead of looking further up.
                    if (!Modifier.isStatic(method.getModifiers())) {
                        return null;
                    }
                    // Lets a private or package-private typeAdapter be called from this class.
                    method.setAccessible(true);
                    // The method gets this Gson so its adapter can hand nested types back to it;
                    // the unchecked cast relies on it returning an adapter for T.
                    return (TypeAdapter<T>) method.invoke(null, gson);
                } catch (NoSuchMethodException e) {
                    // try the superclass
                } catch (ReflectiveOperationException e) {
                    // An exception inside typeAdapter or denied access fails loudly instead of
                    // falling back to Gson's reflective adapter.
                    throw new IllegalStateException("typeAdapter of " + c.getName(), e);
                }
            }
            // Null tells Gson this factory does not handle the type, so the next factory is tried.
            return null;
        }
    }
}
