/*
 * Supplies Koin definition parameters that hold a single package name. Each invoke builds a new
 * parameters object from packageName, and super(0) marks it as a function that takes no arguments.
 */
package app.notifications.details;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParametersKt;

public final class PackageLabelProvider extends Lambda implements Function0 {
  public final String packageName;

  @Override
  public Object invoke() {
    return DefinitionParametersKt.parametersOf(this.packageName);
  }

  public PackageLabelProvider(String packageName) {
    super(0);
    this.packageName = packageName;
  }
}
