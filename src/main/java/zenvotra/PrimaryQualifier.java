/*
 * Injection qualifier, allowed on parameters, methods and fields, to pick one same-type binding.
 */
package zenvotra;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import javax.inject.Qualifier;

@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
@Qualifier
public @interface PrimaryQualifier {
}
