/*
 * Forwards Glide's set-up hooks unchanged to one MyAppGlideModule instance, so option and
 * component changes belong in that module, not here.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alvaza.editor.maker.common.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor would generate for MyAppGlideModule (no processor runs in
 * this build): Glide finds this class by name and hands it the app's options.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Created together with this object, so all three hooks query the same module instance.
     */
    private final MyAppGlideModule appGlideModule = new MyAppGlideModule();

    /**
     * Glide instantiates this class reflectively through a constructor taking a Context, so the
     * parameter stays even though it goes unused.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // Empty: no other Glide module is excluded.
        return Collections.emptySet();
    }
}
