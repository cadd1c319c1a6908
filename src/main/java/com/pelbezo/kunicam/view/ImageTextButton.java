/*
 * A FrameLayout that pairs an image with a text label, both inflated from one layout and bound to
 * fields through ButterKnife. Each constructor inflates and binds before it applies the itb* XML
 * attributes, because applyAttributes writes straight into the bound views. After construction,
 * the setters swap the image or text, and the getters give callers direct access to both child
 * views.
 */
package com.pelbezo.kunicam.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.photoeditor.vhs.cam.glitch.camcorder.vhs.vintage.R;

import unnamed.DisplayUtils;

public class ImageTextButton extends FrameLayout {
  @BindView(R.id.imageview)
  ImageView imageView;

  @BindView(R.id.textview)
  TextView textView;

  public ImageTextButton(@NonNull Context context,
                         @Nullable AttributeSet attrs) {
    super(context, attrs);
    bindViews();
    applyAttributes(attrs);
  }

  public ImageTextButton(@NonNull Context context,
                         @Nullable AttributeSet attrs,
                         int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    bindViews();
    applyAttributes(attrs);
  }

  private void bindViews() {
    LayoutInflater inflater = (LayoutInflater)
      getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // With attachToRoot true, inflate returns this view itself, so the binding searches the whole
    // button for the two ids.
    View v= inflater.inflate(R.layout.view_image_text_button, this, true);
    ButterKnife.bind(this, v);
  }

  private void applyAttributes(AttributeSet attrs) {
    TypedArray typedArray =
      getContext().obtainStyledAttributes(attrs, R.styleable.ImageTextButton);
    int bitmapId = typedArray.getResourceId(R.styleable.ImageTextButton_itbImage, 0);
    String buttonText = typedArray.getString(R.styleable.ImageTextButton_itbText);
    int buttonTextId = typedArray.getResourceId(R.styleable.ImageTextButton_itbTextRes, 0);
    int textColor = typedArray.getColor(
      R.styleable.ImageTextButton_itbTextColor, Color.BLACK);
    // getDimension yields pixels; the default is 12sp converted with the current display metrics,
    // so it becomes 24px when the scaled density is 2.
    float textSize = typedArray.getDimension(R.styleable.ImageTextButton_itbTextSize, TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_SP, 12f, getResources().getDisplayMetrics()));

    // The padding is read as a plain integer with a default of 5 and passed through
    // DisplayUtils.dipToPx; the result pads all four sides of the image.
    float padSize =  typedArray.getInteger(R.styleable.ImageTextButton_itbPadding, 5);
    int paddingDimension = DisplayUtils.dipToPx(getContext(), padSize);

    imageView.setPadding(paddingDimension,paddingDimension,paddingDimension,paddingDimension);

    typedArray.recycle();

    if (bitmapId > 0) {
      imageView.setImageResource(bitmapId);
    }

    // The text resource is applied first and a literal itbText string is applied after it, so the
    // string wins when both are given.
    if (buttonTextId > 0) {
      textView.setText(buttonTextId);
    }

    if (buttonText != null) {
      textView.setText(buttonText);
    }

    textView.setTextColor(textColor);
    // The size is already in pixels, so the pixel unit keeps it from being scaled a second time.
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
  }


  public ImageView getImageView() {
    return imageView;
  }

  public TextView getTextView() {
    return textView;
  }

  public void setButtonBitmap(Bitmap bitmap) {
    imageView.setImageBitmap(bitmap);
  }

  public void setButtonBitmapResid(int resid){
    imageView.setImageResource(resid);
  }

  public void setButtonText(String str){
    textView.setText(str);
  }

  public void setButtonTextId(int textId){
    textView.setText(textId);
  }
}
