/*
 * Checks that resolvePackageName, given the test application, returns the package that owns the
 * application's resources.
 */
package app.resources;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageNameResolverTest {
    @Test
    public void resolvesPackageHoldingItsResource() {
        assertEquals("com.talnolor.inspirationalquotes",
                PackageNameResolver.resolvePackageName(RuntimeEnvironment.getApplication()));
    }
}
