/*
 * Speaks one string aloud through Android's TextToSpeech, then releases the engine. Build it with
 * a context, a sex value and the text, then call initSpeech, which creates the engine. The engine
 * calls back onInit, which sets the speech rate and pitch, queues the text and shuts the engine
 * down once speaking finishes, fails or cannot start.
 */
package com.fenlaria.sport.utils;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.util.Log;

public class TTSpeech implements TextToSpeech.OnInitListener {
    private int sex;
    private TextToSpeech mTextToSpeech;
    private Context context;
    private String value;

    public TTSpeech(Context context, int sex, String value) {
        this.sex = sex;
        this.value = value;
        this.context = context;
    }


    @Override
    public void onInit(int status) {
        // Local copy so the listener callbacks capture this engine instance.
        final TextToSpeech tts = mTextToSpeech;
        if (TextToSpeech.SUCCESS == status) {
            mTextToSpeech.setSpeechRate(1.0f);
            // A sex value of 2 keeps normal pitch 1.0; any other value lowers it to 0.1.
            if (sex == 2) {
                mTextToSpeech.setPitch(1f);

            } else {
                mTextToSpeech.setPitch(0.1f);
            }

            if (!TextUtils.isEmpty(value)) {
                tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override
                    public void onStart(String utteranceId) {
                    }

                    @Override
                    public void onDone(String utteranceId) {
                        // The engine is single-use: after it finishes or fails it is shut down, so
                        // speaking again needs another initSpeech call.
                        tts.shutdown();
                    }

                    @Override
                    public void onError(String utteranceId) {
                        tts.shutdown();
                    }
                });
                // When speak does not return ERROR, returning early keeps the engine alive until
                // the listener shuts it down; ERROR falls through to the shutdown below.
                if (tts.speak(value, TextToSpeech.QUEUE_ADD, null, "TTSpeech") != TextToSpeech.ERROR) {
                    return;
                }
            }
        }
        // Without any TTS engine, onInit(ERROR) runs inside the TextToSpeech constructor, before
        // mTextToSpeech is assigned; nothing is bound then.
        if (tts != null) tts.shutdown();
    }

    public boolean initSpeech() {
        Log.i(TAG, "initSpeech: " + Build.VERSION.SDK_INT + "----21");

        // Only API 24 and above create an engine; on older versions onInit never runs and false is
        // returned.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            mTextToSpeech = new TextToSpeech(context, this);
            return true;
        }
        return false;
    }

}
