/* Stand-in for the Cocos2d-x engine's Java library (org.cocos2dx.lib), which no registry serves:
 * only the members the app calls, doing no native rendering. */
package org.cocos2dx.lib;

public class Cocos2dxEditBoxHelper {
    public Cocos2dxEditBoxHelper(ResizeLayout layout) {
    }
}
