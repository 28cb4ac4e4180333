/*
 * Injection method the activity component implements for CommentVipActivity.
 */
package app.injection.internal.support;

import cc.dralavo.qinkey.ui.component.webview.CommentVipActivity;

public interface CommentVipComponent {
  void injectCommentVipActivity(CommentVipActivity commentVipActivity);
}
