/*
 * Draws the contents that precede it in a model list several times, each copy under its own
 * transform and alpha. absorbContents moves those models into a ContentGroup that draw, getPath,
 * getBounds and setContents all use, so it must run before them. The constructor ties the copies
 * and offset animations and the transform to the layer.
 */
package app.persona.remote;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class RepeaterContent
    implements Content, KeyPathElement, DrawingContent, BaseKeyframeAnimation.AnimationListener, ContentModifier {
  public final LottieDrawable drawable;
  public final BaseLayer layer;
  public final boolean hidden;

  public final BaseKeyframeAnimation copies;
  public final BaseKeyframeAnimation offset;
  public final TransformKeyframeAnimation transform;
  public final String name;

  @Nullable
  public ContentGroup contentGroup;

  public RepeaterContent(LottieDrawable drawable, BaseLayer layer, RepeaterModel repeater) {
    this.drawable = drawable;
    this.layer = layer;
    this.name = repeater.c();
    this.hidden = repeater.f();

    copies = repeater.b().a();
    layer.h(copies);
    copies.a(this);

    offset = repeater.d().a();
    layer.h(offset);
    offset.a(this);

    transform = repeater.e().b();
    transform.a(layer);
    transform.b(this);
  }

  @Override
  public void onContentChanged() {
    drawable.invalidateSelf();
  }

  @Override
  public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    contentGroup.setContents(contentsBefore, contentsAfter);
  }

  @Override
  public void resolveKeyPath(
      KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
    MiscUtils.m(keyPath, depth, accumulator, currentPartialKeyPath, this);
  }

  @Override
  public <T> void setValueCallback(@Nullable T property, @Nullable LottieValueCallback<T> callback) {
    // transform.c gets the first chance; only when it returns false is the property compared by
    // reference to LottieProperty.u for copies or LottieProperty.v for offset, and any other
    // property is ignored.
    if (!transform.c(property, callback)) {
      if (property == LottieProperty.u) {
        copies.n(callback);
      } else if (property == LottieProperty.v) {
        offset.n(callback);
      }
    }
  }

  @Override
  public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
    contentGroup.getBounds(outBounds, parentMatrix, applyParents);
  }

  @Override
  public void absorbContents(ListIterator<ContentModel> iterator) {
    // Absorb all contents above this (exclusive).
    if (contentGroup != null) {
      // Contents have already been absorbed.
      return;
    }
    // Contents are bottom-most first.
    while (iterator.hasPrevious() && iterator.previous() != this) {
      // Advance to this (keeping the iterator where this's previous is next).
    }

    // Example: for [A, B, this, C] with the iterator at the end, the first loop stops after
    // stepping back over this; B then A are collected and removed, and reversing gives [A, B],
    // leaving [this, C].
    List<ContentModel> contentsAbove = new ArrayList<>();
    while (iterator.hasPrevious()) {
      contentsAbove.add(iterator.previous());
      iterator.remove();
    }
    Collections.reverse(contentsAbove);

    contentGroup = new ContentGroup(drawable, layer, "Repeater", hidden, contentsAbove, null);
  }

  @Override
  public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    float copies = (Float) this.copies.h();
    float offset = (Float) this.offset.h();
    // Dividing by 100 turns a value of 50 into 0.5.
    float startOpacity = (Float) transform.i().h() / 100f;
    float endOpacity = (Float) transform.e().h() / 100f;

    // Copies are truncated and drawn from the highest index down, so copy 0 lands on top. With 3
    // copies the indexes are 2, 1, 0 and progress 2/3, 1/3, 0; with 2.7 only 1 and 0 draw but
    // progress still divides by 2.7; zero or less draws nothing.
    for (int i = (int) copies - 1; i >= 0; i--) {
      matrix.set(parentMatrix);
      matrix.preConcat(transform.g(i + offset));
      // Render the original content with the new matrix;
      float progress = (i / copies);
      int newAlpha = (int) (parentAlpha * MiscUtils.k(startOpacity, endOpacity, progress));
      contentGroup.draw(canvas, matrix, newAlpha);
    }
  }

  public final Matrix matrix = new Matrix();
  public final Path path = new Path();

  @Override
  public String getName() {
    return name;
  }

  @Override
  public Path getPath() {
    Path contentPath = contentGroup.getPath();
    // The same Path and matrix are reused on every call, so a previously returned Path gets
    // overwritten.
    path.reset();

    float copies = (Float) this.copies.h();
    float offset = (Float) this.offset.h();

    for (int i = (int) copies - 1; i >= 0; i--) {
      matrix.set(transform.g(i + offset));
      path.addPath(contentPath, matrix);
    }
    return path;
  }
}
