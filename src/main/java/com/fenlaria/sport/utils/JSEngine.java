package com.fenlaria.sport.utils;

import android.util.Log;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

/**
 * Evaluates a JavaScript expression, such as the body-fat formula of the sport config with its
 * numbers filled in, and returns its value (a Number for arithmetic). A script that fails or has
 * no value gives null.
 */
public class JSEngine {
    private static final String TAG = "JSEngine";

    public Object runScript(String script) {
        Context cx = Context.enter();
        try {
            // Interpreted: Android cannot load the classes the compiling mode generates.
            cx.setOptimizationLevel(-1);
            Scriptable scope = cx.initSafeStandardObjects();
            Object result = cx.evaluateString(scope, script, TAG, 1, null);
            return result instanceof Undefined ? null : result;
        } catch (RhinoException e) {
            Log.e(TAG, "runScript: " + script, e);
            return null;
        } finally {
            Context.exit();
        }
    }
}
