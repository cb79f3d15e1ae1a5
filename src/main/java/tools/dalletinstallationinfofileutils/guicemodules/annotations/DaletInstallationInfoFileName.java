/*
 * Guice binding annotation that selects the String bound to the installation info file name;
 * runtime retention lets Guice read it.
 */
package tools.dalletinstallationinfofileutils.guicemodules.annotations;

import com.google.inject.BindingAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@BindingAnnotation
@Target({ElementType.PARAMETER, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface DaletInstallationInfoFileName
{

}
