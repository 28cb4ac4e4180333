/*
 * Injects this comment activity's fields once, by casting itself to a component holder and passing
 * itself to the CommentVipComponent it returns. This override replaces the inherited inject(). The
 * constructor registers a listener that calls inject() as soon as a context is available.
 */
package cc.dralavo.qinkey.ui.component.webview;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.injection.internal.support.CommentVipComponent;
import app.injection.internal.support.GeneratedComponentHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CommentVipActivity extends WebViewActivity {
  public boolean commentVipInjected = false;

  public Hilt_CommentVipActivity() {
    super();
    registerContextListener();
  }

  // Injects dependencies once a context is attached.
  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public void inject() {
    if (!commentVipInjected) {
      // The flag is set before the injector runs, so a repeated or re-entrant call returns without
      // injecting twice.
      commentVipInjected = true;
      ((CommentVipComponent) ((GeneratedComponentHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectCommentVipActivity(UnsafeCasts.<CommentVipActivity>unsafeCast(this));
    }
  }
}
