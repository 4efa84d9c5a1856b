/*
 * Holds the views of a form screen (app bar, toolbar, text inputs with their layouts and footer
 * controls) as one immutable object. The constructor only assigns what the caller passes; it looks
 * nothing up and checks nothing, so whoever finds the views decides which may be null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ToolbarFormBinding {
  public final AppBarLayout appBar;

  public final Button backButton;

  public final Button saveButton;

  public final LinearLayout bodyLayout;

  /**
   * Typed as plain View, so any view type fits, but callers get only View methods without a cast.
   */
  public final View dividerView;

  public final LinearLayout footerLayout;

  public final TextInputEditText nameField;

  public final TextInputEditText emailField;

  public final TextInputEditText phoneField;

  public final TextInputEditText addressField;

  public final TextInputLayout nameLayout;

  public final TextInputLayout emailLayout;

  public final TextInputLayout phoneLayout;

  public final TextInputLayout addressLayout;

  public final MaterialToolbar toolbar;

  public final TextView titleView;

  public final TextView subtitleView;

  /**
   * Declared as AppCompatTextView, narrower than the other text fields, so the caller must pass
   * that type or a subclass.
   */
  public final AppCompatTextView helpText;

  public final TextView errorView;

  /**
   * Many arguments share a type (four TextInputEditText, four TextInputLayout, three TextView), so
   * swapping two in a call compiles and silently binds the wrong views; match the parameter order
   * exactly.
   */
  public ToolbarFormBinding(LinearLayout layout, AppBarLayout appBar, Button backButton,
      Button saveButton, LinearLayout bodyLayout, View dividerView, LinearLayout footerLayout,
      TextInputEditText nameField, TextInputEditText emailField, TextInputEditText phoneField,
      TextInputEditText addressField, TextInputLayout nameLayout, TextInputLayout emailLayout,
      TextInputLayout phoneLayout, TextInputLayout addressLayout, MaterialToolbar toolbar,
      TextView titleView, TextView subtitleView, AppCompatTextView helpText,
      TextView errorView) {
    this.appBar = appBar;
    this.backButton = backButton;
    this.saveButton = saveButton;
    this.bodyLayout = bodyLayout;
    this.dividerView = dividerView;
    this.footerLayout = footerLayout;
    this.nameField = nameField;
    this.emailField = emailField;
    this.phoneField = phoneField;
    this.addressField = addressField;
    this.nameLayout = nameLayout;
    this.emailLayout = emailLayout;
    this.phoneLayout = phoneLayout;
    this.addressLayout = addressLayout;
    this.toolbar = toolbar;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.helpText = helpText;
    this.errorView = errorView;
  }
}
