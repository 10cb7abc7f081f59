// Stand-in for ML Kit's on-device translation. There is no translation model on this machine, so
// the stand-in's "model" is always present and a translation hands back the source text as it is;
// the answers come as the real play-services Tasks, so callers' listeners run as they would.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Translation {

    private Translation() {
    }

    /**
     * Options are ignored, unlike ML Kit, which translates their pair.
     */
    public static Translator getClient(TranslatorOptions options) {
        return new Translator() {
            @Override
            public Task<Void> downloadModelIfNeeded() {
                return Tasks.forResult(null);
            }

            @Override
            public Task<String> translate(String text) {
                return Tasks.forResult(text);
            }

            @Override
            public void close() {
            }
        };
    }
}
