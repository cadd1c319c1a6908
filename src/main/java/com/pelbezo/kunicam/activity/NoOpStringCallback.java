/*
 * Stateless picker callback that ignores its string; MainActivity uses the shared INSTANCE as the
 * cancel handler.
 */
package com.pelbezo.kunicam.activity;

import org.jetbrains.annotations.NotNull;

import com.yanzhenjie.album.Action;

final class NoOpStringCallback implements Action<String> {

    public static final NoOpStringCallback INSTANCE = new NoOpStringCallback();

    @Override
    public final void onAction(@NotNull String it) {
        // Nothing to do.
    }
}
