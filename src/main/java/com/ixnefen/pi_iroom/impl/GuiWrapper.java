/*
 * Places room video views on screen under a layout type held in layoutType. Type 2 asks the peer
 * callback, then the layout controller, for a separate FrameLayout per user window; any other type
 * puts views in one MediaLayout added to the configured root layout and positioned through
 * WindowManager2. createTranscoder and createPlayer choose their parent view through getContainer,
 * so both follow the type current at call time, while changeLayoutType moves existing views into
 * the media layout for type 1 or into per-window containers otherwise. ready is set when
 * construction ends and cleared by release, and isFullscreenWidth reports false while it is
 * cleared.
 */
package com.ixnefen.pi_iroom.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixnefen.pi_iroom.PIiRoom;
import com.ixnefen.pi_iroom.PIiRoomShared;
import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.api.PlayerApi;
import com.ixnefen.pi_iroom.api.RoomManagerApi;
import com.ixnefen.pi_iroom.api.TranscoderApi;
import com.ixnefen.pi_iroom.api.UiTaskRunner;
import com.ixnefen.pi_iroom.core.PlayerHolder;
import com.ixnefen.pi_iroom.data.PIiRoomConfig;
import com.ixnefen.pi_iroom.data.PlayTargetSpec;
import com.ixnefen.pi_iroom.utils.ErrorReporter;
import com.ixnefen.pi_iroom.utils.PlayerOptions;
import com.ixnefen.pi_iroom.window.MediaLayout;
import com.ixnefen.pi_iroom.window.UserWindow;
import com.ixnefen.pi_iroom.window.WindowInfoSetter;
import com.ixnefen.pi_iroom.window.WindowManager2;
import com.ixnefen.pi_iroom.window.WindowUpdater;
import com.ixnefen.transcoder.Transcoder;
import com.ixnefen.transcoder.source.ExternalVideoSource;

import java.util.Collection;
import java.util.List;

public class GuiWrapper implements RoomManagerApi {
  private static final String TAG = "GuiWrapper";
  private final WindowManager2 windowManager;
  private final MediaLayout mediaLayout;
  private final PIiRoom.LayoutConfig layoutConfig;
  private final PIiRoomShared.PeerCallback peerCallback;
  private final AndroidTranscoderImpl transcoderHolder;
  private final ErrorReporter errorReporter;
  private final Logger logger;
  /**
   * True from the end of construction until release.
   */
  private volatile boolean ready;
  private final ExternalVideoSource videoSource;
  private final Context context;
  /**
   * Defaults to 2 when the config gives none; changed only by changeLayoutType and read by
   * getContainer each time a view is placed.
   */
  private volatile int layoutType;

  public GuiWrapper(Logger logger, PIiRoom.LayoutConfig layoutConfig, AndroidTranscoderImpl transcoderHolder, ErrorReporter errorReporter
      , PIiRoomShared.PeerCallback peerCallback, ExternalVideoSource videoSource, Context context) {
    this.logger = logger;
    this.layoutConfig = layoutConfig;
    layoutType =
        layoutConfig.layoutType() == null ? 2 : layoutConfig.layoutType();
    this.errorReporter = errorReporter;
    this.context = context;
    this.videoSource = videoSource;
    // WindowManager2 receives the resolved type, so a null config type reaches it as 2.
    this.windowManager = new WindowManager2(this.logger, layoutConfig.userWindowUpdateListener(), this, layoutType, errorReporter);
    this.transcoderHolder = transcoderHolder;
    this.peerCallback = peerCallback;
    // Without a root layout there is no MediaLayout: toggleFullscreen then does nothing,
    // changeLayoutType only runs finish, and isFullscreenWidth returns false.
    if (this.layoutConfig.rootLayout() == null) {
      mediaLayout = null;
    } else {
      mediaLayout = new MediaLayout(layoutConfig.rootLayout().getContext(), windowManager, layoutConfig.dragDistanceThreshold(),
          layoutConfig.pressTimeThreshold(), layoutConfig.draggable());
      windowManager.setMediaLayout(mediaLayout);
      // Initial windows are positioned only for type 1.
      if (layoutType == 1) {
        this.windowManager.updateWindows(layoutConfig.initWindows());
      }
      ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      // Index 0 places the media layout behind the root layout's existing children.
      layoutConfig.rootLayout().addView(mediaLayout, 0, params);
    }
    // Set only after the media layout has been attached.
    ready = true;
  }

  @Override
  public WindowInfoSetter getWindowLayout() {
    return windowManager;
  }


  @Override public int getState() {
    return layoutType;
  }

  @Override
  public void release() {
    // Cleared before the view is removed so isFullscreenWidth reports false from here on.
    ready = false;
    if (mediaLayout != null) {
      layoutConfig.rootLayout().removeView(mediaLayout);
    }
  }

  public ViewGroup getMediaLayout() {
    return mediaLayout;
  }

  @Override public void createTranscoder(TranscoderApi transcoderApi, UserWindow playerWindow, PIiRoomShared.PeerCallback peerCallback) {
    // The preview is prepared in the same container handed to the transcoder, which may be null
    // under type 2 when neither source supplies one.
    ViewGroup container = getContainer(playerWindow);
    if (videoSource != null) {
      videoSource.preparePreview(container, null);
    }
    ((AndroidTranscoderImpl)transcoderApi).initTranscoder(container, playerWindow, errorReporter, peerCallback);

  }

  @Override
  public PlayerApi createPlayer(String streamId, PlayTargetSpec targetSpec, UserWindow playerWindow, PlayerApi.PlayerCallback statsCallback
      , UiTaskRunner uiTaskRunner, PIiRoomConfig config, int channelType, int requestVideoQualityType, PlayerOptions playerOptions) {
    ViewGroup container = getContainer(playerWindow);
    // Only type 1 rejects a null container; under type 2 a PeerPlayer is still built with a null
    // container.
    if (layoutType == 1 && container == null) {
      logger.e(TAG, "createPlayer fail, null container");
      return null;
    }
    PeerPlayer peerPlayer = new PeerPlayer(logger, config, uiTaskRunner, container, targetSpec, playerWindow, channelType
        , requestVideoQualityType, playerOptions, statsCallback, this.context);
    return peerPlayer;
  }

  /**
  * Whether the given size fills the media layout; -1 x -1 always counts as full screen.
  * @Param width width in pixel
  * @Param height height in pixel
  */
  @Override public boolean isFullscreenWidth(int width, int height) {
    logger.s(TAG, " isFullscreen width " + width + ", height " + height);
    if (mediaLayout == null) {
      logger.s(TAG, " isFullscreen but mMediaLayout is null");
      return false;
    }
    // MATCH_PARENT by MATCH_PARENT always counts; an exact match with the media layout's size
    // counts only once both its dimensions are non-zero, e.g. a 1080 x 1920 layout makes 1080,
    // 1920 full screen, while before layout only -1, -1 does.
    boolean willFullScreen = width == ViewGroup.LayoutParams.MATCH_PARENT && height == ViewGroup.LayoutParams.MATCH_PARENT;
    if (mediaLayout.getWidth() != 0 && mediaLayout.getHeight() != 0) {
      willFullScreen = willFullScreen || (width == mediaLayout.getWidth() && height == mediaLayout.getHeight());
      logger.s(TAG, " isFullscreen mediaLayoutWidth " + mediaLayout.getWidth() + ", mediaLayoutHeight " + mediaLayout.getHeight());
    }
    return this.ready && willFullScreen;
  }

  @Override
  public void toggleFullscreen(WindowInfoSetter windowManager, String selfUid, String selfVeName, String uid
      , String veName) {
    if (mediaLayout != null) {
      // The setter is cast to WindowManager2, the type getWindowLayout hands out.
      WindowUpdater.toggleFullscreen(this, (WindowManager2) windowManager, mediaLayout, transcoderHolder.getTranscoder(), selfUid,
          selfVeName, uid, veName);
    }
  }

  /**
   * Changes the layout type. For type 1 the preview and player views move into the media layout,
   * otherwise each view moves into the container of its user window.
   * @Param type new layout type, the same type is ignored
   */
  @Override public void changeLayoutType(int type, List<UserWindow> windows, Collection<? extends PlayerHolder> players, Runnable finish) {
    AndroidPSLogger.logSevere(TAG, "changeLayoutType changeLayoutType " + type + ", windows " + windows + ", players" + players);
    // finish runs on each return path, including both early returns, so callers waiting on it
    // resume.
    if (type == layoutType) {
      AndroidPSLogger.logSevere(TAG, "changeLayoutType for same type, ignore");
      finish.run();
      return;
    }
    if (mediaLayout == null) {
      AndroidPSLogger.logError(TAG, "changeLayoutType media layout is null");
      finish.run();
      return;
    }
    // Stored before any view moves so getContainer, called below for per-window placement, already
    // sees the new type.
    this.layoutType = type;
    // Emptying the media layout first also detaches views that sat in it, so the per-window branch
    // can add them to containers without removing them.
    this.mediaLayout.removeAllViews();
    if (type == 1) {
      Transcoder transcoder = transcoderHolder.getTranscoder();
      // Only views that currently have a ViewGroup parent are moved; each is detached first
      // because a view can belong to just one parent.
      if (transcoder != null && transcoder.getPreviewParentView() != null
          && transcoder.getPreviewParentView().getParent() instanceof ViewGroup) {
        View transcoderView = transcoder.getPreviewParentView();
        ViewGroup parent = (ViewGroup) transcoderView.getParent();
        parent.removeView(transcoderView);
        mediaLayout.addView(transcoderView);
      }
      for (PlayerHolder holder : players) {
        // Each holder's player is cast to PeerPlayer, the PlayerApi type createPlayer builds.
        PeerPlayer player = (PeerPlayer) holder.getPlayer();
        if (player.getPlayer() != null && player.getPlayer().getParent() instanceof ViewGroup) {
          View playerView = player.getPlayer();
          ViewGroup parent = (ViewGroup) playerView.getParent();
          parent.removeView(playerView);
          mediaLayout.addView(playerView);
        }
      }
      // Window positions are reapplied once every view is back in the media layout.
      windowManager.updateWindows(windows);
    } else {
      Transcoder transcoder = transcoderHolder.getTranscoder();
      if (transcoder != null && transcoder.getPreviewParentView() != null
          && transcoder.getPreviewParentView().getTag() instanceof UserWindow) {
        View transcoderView = transcoder.getPreviewParentView();
        UserWindow userWindow = (UserWindow) transcoderView.getTag();
        userWindow.update(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup container = getContainer(userWindow);
        // With no container the view stays detached.
        if (container != null) {
          container.addView(transcoderView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
      }
      for (PlayerHolder holder : players) {
        AndroidPSLogger.logSevere(TAG, "changeLayoutType " + holder);
        PeerPlayer player = (PeerPlayer) holder.getPlayer();
        if (player.getPlayer() != null && player.getPlayer().getTag() instanceof UserWindow) {
          View playerView = player.getPlayer();
          UserWindow userWindow = (UserWindow) playerView.getTag();
          userWindow.update(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
          ViewGroup container = getContainer(userWindow);
          // Same handling as the preview: no container leaves the player view detached.
          if (container != null) {
            container.addView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
          }
          AndroidPSLogger.logSevere(TAG, "container " + container + " addView " + playerView);
        }
      }
    }
    finish.run();
    AndroidPSLogger.logSevere(TAG, "changeLayoutType finish");
  }

  private ViewGroup getContainer(UserWindow userWindow) {
    logger.s(TAG, "getContainer layoutType " + layoutType + ", layoutController " + layoutConfig.layoutController());
    if (layoutType == 2) {
      // layout type 2: ask the peer callback, then the layout controller, for a container
      Object container = peerCallback.createWindowContainer(userWindow.getRid(), userWindow.getUid(), userWindow.getVeName());
      // A result that is not a FrameLayout is treated as no container.
      if (container instanceof FrameLayout) {
        return (FrameLayout) container;
      }
      if (layoutConfig.layoutController() != null) {
        Object controllerContainer = layoutConfig.layoutController().createWindowContainer(userWindow.getRid(), userWindow.getUid(), userWindow.getVeName());
        logger.s(TAG, "createWindowContainer " + controllerContainer);
        if (controllerContainer instanceof FrameLayout) {
          return (FrameLayout) controllerContainer;
        }
      }
      // Null leaves the caller without a parent view for this window.
      return null;
    }
    // Every type other than 2 shares the one MediaLayout, which is null when no root layout was
    // configured.
    return mediaLayout;
  }
}
