/*
 * Public face of the sign-in screen's binding: it holds the email field, the password field and
 * the Google sign-in button of R.layout.user_signin_activity. Its static inflate and bind
 * overloads without a component supply DataBindingUtil's default component and delegate to the
 * versions that take one. Those versions let DataBindingUtil construct the concrete binding that
 * matches the layout variant.
 */
package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.google.android.gms.common.SignInButton;

import net.soldevo.R;

/**
 * Exposes the email and password fields and the Google button of R.layout.user_signin_activity.
 */
public abstract class UserSigninActivityBinding extends ViewDataBinding {
  @NonNull
  public final AutoCompleteTextView etxEmail;

  @NonNull
  public final EditText etxPassword;

  @NonNull
  public final SignInButton googleSignInButton;

  /**
   * The views arrive in field order: email, password, then the Google button.
   */
  protected UserSigninActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AutoCompleteTextView etxEmail, EditText etxPassword, SignInButton googleSignInButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etxEmail = etxEmail;
    this.etxPassword = etxPassword;
    this.googleSignInButton = googleSignInButton;
  }

  @NonNull
  public static UserSigninActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserSigninActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserSigninActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserSigninActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, a non-null root only lends layout parameters to the new tree.
    return DataBindingUtil.<UserSigninActivityBinding>inflate(inflater, R.layout.user_signin_activity, root, attachToRoot, component);
  }

  @NonNull
  public static UserSigninActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return DataBindingUtil.<UserSigninActivityBinding>inflate(inflater, R.layout.user_signin_activity, null, false, component);
  }

  @NonNull
  public static UserSigninActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Works only on the root of an already inflated copy of this layout, whose tag selects the
    // binding class.
    return (UserSigninActivityBinding)bind(component, view, R.layout.user_signin_activity);
  }
}
