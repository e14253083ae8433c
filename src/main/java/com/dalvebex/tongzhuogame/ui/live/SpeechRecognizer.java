/*
 * Singleton that feeds buffered, downsampled audio to the NativeNui speech engine and posts a
 * KeywordHit on the EventBus when a finished sentence contains the keyword that was set. init
 * fetches a token on an io thread and initializes the engine, and startDialog2 then opens a
 * dialog, after which the engine pulls audio that appendAudio has queued through
 * onNuiNeedAudioData. Sentence-end events go to handleRecognizeResult, and an ASR error while a
 * dialog is open either restarts the dialog or repeats initialization. cancel stops the dialog,
 * and release2 also frees the engine.
 */
package com.dalvebex.tongzhuogame.ui.live;

import android.text.TextUtils;

import com.alibaba.idst.nui.AsrResult;
import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeNuiCallback;
import com.alibaba.idst.nui.KwsResult;
import com.alibaba.idst.nui.NativeNui;
import com.ishumei.smantifraud.SmAntiFraud;
import com.dalvebex.common.utils.file.FileUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.common.TokenInfo;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.app.di.AppConfigModule;

import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import rx.schedulers.Schedulers;

public final class SpeechRecognizer implements INativeNuiCallback {
  /**
   * Queue shared by appendAudio, which adds to it, and onNuiNeedAudioData, which drains it; both
   * methods synchronize on this instance.
   */
  private CopyOnWriteArrayList<byte[]> audioBuffer = new CopyOnWriteArrayList<>();

  /**
   * Once more than this many chunks are queued, appendAudio discards the whole queue.
   */
  private int maxBufferedChunks = 20;

  private String keyword;

  /**
   * When false, a sentence that shares even one character with the keyword also counts as a hit.
   */
  private boolean exactMatch;

  private EventBus eventBus;

  private CommonApi commonApi;

  /**
   * Set by startDialog2 and cleared by cancel and release2; ASR errors restart the engine only
   * while this is true.
   */
  private boolean dialogOpen = false;

  private CompositeSubscription subscription = new CompositeSubscription();

  private static SpeechRecognizer instance;

  private SpeechRecognizer() {
  }

  /**
   * Returns the text of an empty JSON object, "{}", for use as the startDialog parameters.
   */
  private String buildDialogParams() {
    String params = "";
    try {
      JSONObject object = new JSONObject();
      params = object.toString();
    } catch (Exception e) {
    }
    return params;
  }

  /**
   * Enables intermediate results, a 16000 sample rate and PCM format, nested under nls_config
   * beside service_type 4.
   */
  private String buildNlsConfig() {
    String params = "";
    JSONObject nlsConfig = new JSONObject();
    try {
      nlsConfig.put("enable_intermediate_result", true);
      nlsConfig.put("sample_rate", 16000);
      nlsConfig.put("sr_format", "pcm");

      JSONObject object = new JSONObject();
      object.put("nls_config", nlsConfig);
      object.put("service_type", 4);
      params = object.toString();
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return params;
  }

  public synchronized static SpeechRecognizer getInstance() {
    if (instance == null) {
      instance = new SpeechRecognizer();
    }
    return instance;
  }

  /**
   * Fetches a new token, initializes again with verbose logging, reapplies the config, and
   * restarts the dialog only if initialize returned 0. It does nothing once release2 has cleared
   * commonApi.
   */
  private void reinitialize() {
    if (commonApi != null) {
      addSubscription(commonApi.getToken()
          .subscribeOn(Schedulers.io())
          .subscribe(tokenInfo -> {
            int result = NativeNui.GetInstance().
                initialize(this, buildInitParams(CommonUtils.getModelPath(AppLike.getContext()), tokenInfo),
                    Constants.LogLevel.LOG_LEVEL_VERBOSE, AppConfigModule.IS_DEBUG);
            NativeNui.GetInstance().setParams(buildNlsConfig());

            if (result == 0) {
              startDialog2();
            }
          }, RxUtils.IgnoreErrorProcessor));
    }
  }

  /**
   * Setting the holder to null makes the next addSubscription create a fresh
   * CompositeSubscription.
   */
  private void unsubscribeToken() {
    if (subscription != null && !subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
    subscription = null;
  }

  /**
   * Copies the engine assets, initializes with debug logging and applies the config, but opens no
   * dialog, so startDialog2 must follow once this finishes.
   */
  public void init(CommonApi commonApi, EventBus eventBus) {
    this.eventBus = eventBus;
    this.commonApi = commonApi;
    addSubscription(commonApi.getToken()
        .subscribeOn(Schedulers.io())
        .subscribe(tokenInfo -> {
          boolean ret = CommonUtils.copyAssetsData(AppLike.getContext());
          int result =
              NativeNui.GetInstance().
                  initialize(this, buildInitParams(CommonUtils.getModelPath(AppLike.getContext()), tokenInfo),
                      Constants.LogLevel.LOG_LEVEL_DEBUG, AppConfigModule.IS_DEBUG);
          NativeNui.GetInstance().setParams(buildNlsConfig());
          timber.log.Timber.d("init: result = " + result + "--- copy result:" + ret);
        }, RxUtils.IgnoreErrorProcessor));
  }

  /**
   * The engine is not released, so startDialog2 can run again without another init.
   */
  public void cancel() {
    dialogOpen = false;
    NativeNui.GetInstance().stopDialog();
    keyword = null;
    audioBuffer.clear();
    unsubscribeToken();
  }

  @Override
  public void onNuiEventCallback(Constants.NuiEvent nuiEvent, int resultCode, int arg2, KwsResult kwsResult, AsrResult asrResult) {
    timber.log.Timber.d("onNuiEventCallback:" + nuiEvent + " --- resultCode :" + resultCode);
    if (nuiEvent == Constants.NuiEvent.EVENT_SENTENCE_END) {
      handleRecognizeResult(asrResult.asrResult);
    } else if (nuiEvent == Constants.NuiEvent.EVENT_ASR_ERROR && dialogOpen) {
      // For this one result code the engine is initialized again with a new token; any other ASR
      // error only restarts the dialog.
      if (resultCode == 240068) {
        reinitialize();
      } else {
        startDialog2();
      }
    }
  }

  @Override
  public void onNuiAudioStateChanged(Constants.AudioState audioState) {
  }

  @Override
  public void onNuiAudioRMSChanged(float v) {
  }

  @Override
  public void onNuiVprEventCallback(Constants.NuiVprEvent nuiVprEvent) {
  }

  @Override
  public synchronized int onNuiNeedAudioData(byte[] buffer, int len) {

    int remain = len;
    int stored = 0;

    while (audioBuffer.size() > 0 && remain > 0) {

      byte[] chunk = audioBuffer.remove(0);
      int copyLength = chunk.length > remain ? remain : chunk.length;

      if (copyLength < chunk.length) {
        byte[] newChunk = new byte[chunk.length - copyLength];
        System.arraycopy(chunk, copyLength, newChunk, 0, newChunk.length);
        audioBuffer.add(0, newChunk);
      }

      System.arraycopy(chunk, 0, buffer, len - remain, copyLength);
      stored += copyLength;
      remain = len - stored;
    }

    byte[] bytes = new byte[stored];
    System.arraycopy(buffer, 0, bytes, 0, bytes.length);
    return stored;
  }

  /**
   * Reads payload.result from the engine's JSON; a missing payload or bad JSON lands in the catch
   * and the sentence is dropped.
   */
  private void handleRecognizeResult(String s) {
    try {
      JSONObject jsonObject = new JSONObject(s);
      JSONObject payloadObj = jsonObject.optJSONObject("payload");
      String result = payloadObj.optString("result");

      timber.log.Timber.d("recognizeResult:" + s);
      if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(result) || eventBus == null) {
        return;
      }

      // On a whole match the keyword is cleared, so later sentences post nothing until setKeyword
      // runs again.
      if (result.contains(keyword)) {
        eventBus.post(new KeywordHit(keyword, true));
        keyword = null;
        return;
      }

      // Example: with keyword "abc" and result "xbz", the shared "b" posts an unmatched hit, and
      // the break keeps it to one post.
      if (!exactMatch) {
        char[] chars = keyword.toCharArray();

        for (char c : chars) {
          if (result.contains(String.valueOf(c))) {
            eventBus.post(new KeywordHit(keyword));
            keyword = null;
            break;
          }
        }
      }
    } catch (Exception ignored) {
    }
  }

  /**
   * Combines the token's app key and token with the model path, a timestamped debug directory, the
   * SmAntiFraud device id and PCM format; WAV saving follows the debug flag.
   */
  private String buildInitParams(String modelPath, TokenInfo tokenInfo) {

    String params = "";
    try {
      JSONObject object = new JSONObject();
      object.put("app_key", tokenInfo.app_key());
      object.put("token", tokenInfo.token());
      object.put("url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1");

      object.put("workspace", modelPath);
      object.put("debug_path", FileUtils.getStorageDir(AppLike.getContext()) + "/debug_" + System.currentTimeMillis());
      object.put("device_id", SmAntiFraud.getDeviceId());
      object.put("format", "pcm");
      object.put("save_wav", AppConfigModule.IS_DEBUG);
      params = object.toString();
    } catch (JSONException ignored) {
    }
    timber.log.Timber.d("init params: " + params);
    return params;
  }

  public void startDialog2() {
    // Set before starting, so an ASR error from this dialog leads to a restart.
    dialogOpen = true;
    String parameters = buildDialogParams();
    NativeNui.GetInstance().startDialog(Constants.VadMode.TYPE_P2T, parameters);
  }

  private void addSubscription(Subscription subscription) {
    if (this.subscription == null || this.subscription.isUnsubscribed()) {
      this.subscription = new CompositeSubscription();
    }
    this.subscription.add(subscription);
  }

  /**
   * 设置随后需要监测的关键字
   */
  public void setKeyword(String keyword) {
    this.keyword = keyword;
  }

  /**
   * Copies only the first len bytes, so the caller may reuse buffer; on overflow the new chunk is
   * discarded along with the older ones.
   */
  public synchronized void appendAudio(byte[] buffer, int len) {
    byte[] chunk = new byte[len];
    System.arraycopy(buffer, 0, chunk, 0, len);

    byte[] downChunk = downsample(chunk);

    audioBuffer.add(downChunk);
    if (audioBuffer.size() > maxBufferedChunks) {
      audioBuffer.clear();
    }
  }

  // Keeps the first two bytes of every six, shrinking the data to a third.
  private byte[] downsample(byte[] originalPCMData) {
    // Output length is n / 3, rounded down; from 12 bytes, indexes 0, 1, 6 and 7 are kept. The j
    // check covers lengths that are not multiples of 6: 8 bytes give length 2, so index 6 is
    // skipped.
    byte[] pcm = new byte[originalPCMData.length / 3];
    int j = 0;
    for (int i = 0; i < originalPCMData.length; i++) {
      if ((i % 6 == 0 || i % 6 == 1) && j < pcm.length) {
        pcm[j] = originalPCMData[i];
        j++;
      }
    }

    return pcm;
  }

  /**
   * Unlike cancel, this frees the engine and drops eventBus and commonApi, so init must run again
   * before further use.
   */
  public void release2() {
    dialogOpen = false;
    NativeNui.GetInstance().stopDialog();
    NativeNui.GetInstance().release();
    eventBus = null;
    commonApi = null;
  }

  public void setExactMatch(boolean exactMatch) {
    this.exactMatch = exactMatch;
  }
}
