/*
 * Holds five view references for one item layout plus a viewType number. The first constructor
 * takes viewType from the caller, and each of the other four hard-codes it as 0, 7, 6 or 5, so for
 * those four the value shows which overload ran. Fields are typed as View or ViewGroup, so items
 * built from FrameLayout, RelativeLayout, CardView or AspectRatioFrameLayout widgets share one
 * shape.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

public final class CardItemBinding {
  public final int viewType;

  @NonNull
  public final ViewGroup containerGroup;

  @NonNull
  public final View contentView;

  @NonNull
  public final ViewGroup mainView;

  @NonNull
  public final View imageView;

  @NonNull
  public final View titleView;

  /**
   * This is the only overload whose viewType comes from the caller, so nothing stops a caller from
   * passing a number that another overload also uses.
   */
  public CardItemBinding(@NonNull ViewGroup containerGroup, @NonNull View contentView,
      @NonNull ViewGroup mainView, @NonNull RelativeLayout imageView, @NonNull View titleView,
      int viewType) {
    this.viewType = viewType;
    this.containerGroup = containerGroup;
    this.contentView = contentView;
    this.mainView = mainView;
    this.imageView = imageView;
    this.titleView = titleView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    // The cast succeeds only when containerGroup is a RelativeLayout, as the viewType 7 and 6
    // constructors ensure; for an instance built around a FrameLayout container it throws
    // ClassCastException.
    return (RelativeLayout) containerGroup;
  }

  public CardItemBinding(@NonNull FrameLayout containerGroup, @NonNull CardView mainView,
      @NonNull FrameLayout contentView, @NonNull ImageView imageView, @NonNull TextView titleView) {
    this.viewType = 0;
    this.containerGroup = containerGroup;
    this.mainView = mainView;
    this.contentView = contentView;
    this.imageView = imageView;
    this.titleView = titleView;
  }

  public CardItemBinding(@NonNull RelativeLayout containerGroup, @NonNull ImageButton contentView,
      @NonNull ImageView imageView, @NonNull RelativeLayout mainView, @NonNull TextView titleView) {
    this.viewType = 7;
    this.containerGroup = containerGroup;
    this.contentView = contentView;
    this.imageView = imageView;
    this.mainView = mainView;
    this.titleView = titleView;
  }

  public CardItemBinding(@NonNull RelativeLayout containerGroup, @NonNull CardView mainView,
      @NonNull ImageView imageView, @NonNull RelativeLayout contentView, @NonNull TextView titleView) {
    this.viewType = 6;
    this.containerGroup = containerGroup;
    this.mainView = mainView;
    this.imageView = imageView;
    this.contentView = contentView;
    this.titleView = titleView;
  }

  /**
   * Parameter order differs from the other constructors here: contentView comes first and
   * containerGroup third, so positional callers must follow exactly this order.
   */
  public CardItemBinding(@NonNull AspectRatioFrameLayout contentView,
      @NonNull AspectRatioFrameLayout mainView, @NonNull FrameLayout containerGroup,
      @NonNull ImageView imageView, @NonNull View titleView) {
    this.viewType = 5;
    this.contentView = contentView;
    this.mainView = mainView;
    this.containerGroup = containerGroup;
    this.imageView = imageView;
    this.titleView = titleView;
  }
}
