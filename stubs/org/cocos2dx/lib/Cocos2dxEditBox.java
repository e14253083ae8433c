/* Stand-in for the Cocos2d-x engine's Java library (org.cocos2dx.lib), which no registry serves:
 * only the members the app calls, doing no native rendering. */
package org.cocos2dx.lib;

import android.content.Context;
import android.widget.EditText;

/** The text field the engine shows over the game for typing. */
public class Cocos2dxEditBox extends EditText {
    public Cocos2dxEditBox(Context context) {
        super(context);
    }
}
