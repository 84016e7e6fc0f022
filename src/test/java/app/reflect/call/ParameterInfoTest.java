/*
 * Checks that ParameterInfo's default resolver returns Kotlin's Unit singleton, even given two
 * null arguments.
 */
package app.reflect.call;

import static org.junit.Assert.assertSame;

import kotlin.Unit;

import org.junit.Test;

public class ParameterInfoTest {

    @Test
    public void defaultResolverGivesUnitForAnyParameter() {
        assertSame(Unit.INSTANCE, ParameterInfo.DefaultResolver.resolveDefault(null, null));
    }
}
