// Stand-in for ML Kit's on-device translation (com.google.mlkit:translate), which no registry
// reachable here serves and no served package can replace: only the members the app calls.
package com.google.mlkit.nl.translate;

public final class TranslateLanguage {
    public static final String ENGLISH = "en";
    public static final String HINDI = "hi";
    public static final String KANNADA = "kn";

    private TranslateLanguage() {
    }
}
