/*
 * Gathers small static helpers for string building, argument checks and Bundle lookups, plus one
 * instance method that applies Transformer.mapperTwelve to an Observable. Most string helpers
 * append their parts in order and return the text; the StringBuilder variants also leave the
 * builder holding that text. INSTANCE is the shared object for the instance method, while the
 * statics need no instance.
 */
package app.cache.ext;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import com.quaderel.domain.event.model.EventColorsDomainModel;

import h9.ViewHolderBinding;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;

import l1.EventColor;

import app.data.repository2.Transformer;

import kotlinx.coroutines.internal.MainDispatcherFactory;

import app.mapper.ResponseMapper;

import io.reactivex.Observable;
import qq.k_2;
import qq.l_2;
import io.reactivex.Single;

import zr.g_2;

public final class CommentFormatters implements l_2 {
   public static final CommentFormatters INSTANCE = new CommentFormatters();

   /**
    * The event is only passed to g_2.e with paramName; the returned Rect is new and all zero,
    * unrelated to the event.
    */
   public static Rect obtainRect(MotionEvent event, String paramName) {
      g_2.e(event, paramName);
      return new Rect();
   }

   /**
    * Reads the binding's text view at call time and returns its current text through toString.
    */
   public static String readText(ViewHolderBinding binding, String paramName) {
      g_2.e(binding, paramName);
      return binding.getTextView().getText().toString();
   }

   /**
    * Appends the class's binary name and then suffix; for example String.class and "#" on an empty
    * builder give "java.lang.String#".
    */
   public static String appendClassName(Class type, StringBuilder builder, String suffix) {
      builder.append(type.getName());
      builder.append(suffix);
      return builder.toString();
   }

   /**
    * Example: ("w=", 3, " h=", 4) gives "w=3 h=4".
    */
   public static String concatWithInts(String prefix, int first, String middle, int second) {
      return prefix + first + middle + second;
   }

   /**
    * String concatenation uses the fragment's toString, or the text "null" for a null fragment.
    */
   public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
      return prefix + fragment + suffix;
   }

   public static String concatWithDescriptors(String prefix, EventColor first, String middle, EventColor second) {
      return prefix + first + middle + second;
   }

   /**
    * Example: an empty builder with 42 and ')' yields "42)", and the builder keeps that text for
    * further appends.
    */
   public static String appendIntAndChar(StringBuilder builder, int value, char suffix) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   public static String appendModelAndChar(StringBuilder builder, EventColorsDomainModel model, char suffix) {
      builder.append(model);
      builder.append(suffix);
      return builder.toString();
   }

   public static String appendStringAndChar(StringBuilder builder, String value, char suffix) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   public static String appendListAndChar(StringBuilder builder, List list, char suffix) {
      builder.append(list);
      builder.append(suffix);
      return builder.toString();
   }

   /**
    * Appending to an empty builder means a null value becomes the text "null" instead of an
    * exception from the String constructor.
    */
   public static StringBuilder newBuilderWith(String value) {
      return new StringBuilder().append(value);
   }

   /**
    * Example: ("id=", 5, ";") gives a builder holding "id=5;".
    */
   public static StringBuilder newBuilderWithParts(String prefix, int value, String suffix) {
      return (new StringBuilder()).append(prefix).append(value).append(suffix);
   }

   /**
    * The mapper is built from value alone; single is only required to be non-null, and that check
    * runs after the mapper is made.
    */
   public static ResponseMapper createSubject(int value, Single single) {
      ResponseMapper mapper = new ResponseMapper(value);
      Objects.requireNonNull(single);
      return mapper;
   }

   public static void checkPairs(String first, String firstName, String second, String secondName, String third, String thirdName) {
      g_2.e(first, firstName);
      g_2.e(second, secondName);
      g_2.e(third, thirdName);
   }

   /**
    * The class loader is set before containsKey because that call can unparcel the Bundle, and any
    * classes stored in it then resolve through type's loader.
    */
   public static boolean hasBundleKey(Bundle bundle, String paramName, Class type, String key) {
      g_2.e(bundle, paramName);
      bundle.setClassLoader(type.getClassLoader());
      return bundle.containsKey(key);
   }

   /**
    * Hands the Observable to its n method with Transformer.mapperTwelve and returns that result as
    * k_2.
    */
   public k_2 a(Observable observable) {
      g_2.e(observable, "observable");
      return observable.n(Transformer.mapperTwelve);
   }

   /**
    * Returns an iterator over a one-element list holding a new AndroidDispatcherFactory; any
    * Throwable while building it is rethrown as ServiceConfigurationError, keeping its message and
    * cause.
    */
   public static Iterator loadDispatcherFactories() {
      try {
         return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
      } catch (Throwable e) {
         throw new ServiceConfigurationError(e.getMessage(), e);
      }
   }
}
