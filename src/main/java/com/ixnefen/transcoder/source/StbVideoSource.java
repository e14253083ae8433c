package com.ixnefen.transcoder.source;

import android.content.Context;

import com.ixnefen.third_party.Camera1Enumerator;
import com.ixnefen.third_party.EglBase;
import com.ixnefen.transcoder.CaptureParam;
import com.ixnefen.transcoder.preprocessor.IdlePreprocessor;

/**
 * The video input of a set-top box, which the system offers as a camera: the camera facing as
 * asked when there is one, otherwise the other one.
 */
public class StbVideoSource extends CameraSource {

    public StbVideoSource(int mode, CaptureParam captureParam, EglBase.Context eglContext, Context context) {
        super(context, mode, 1, eglContext, captureParam, inputFacing(captureParam.cameraDirection()),
                new IdlePreprocessor(), false);
    }

    private static int inputFacing(int preferred) {
        return Camera1Enumerator.getDeviceName(preferred) != null ? preferred : (preferred == 1 ? 0 : 1);
    }
}
