/*
 * Supplies JvmRandom with the Random used for its draws, taken from the object held in
 * implStorage.
 */
package app.random;

import java.util.Random;

import app.checks.ParamChecks;

public final class ThreadLocalJvmRandom extends JvmRandom {
    public final ImplStorage implStorage = new ImplStorage();

    @Override
    public final Random getRandom() {
        // A non-null stored value is cast to Random and returned. A null value is first passed to
        // ParamChecks.checkExpressionNotNull and only then cast.
        Object implStorageValue = this.implStorage.get();
        Object random = implStorageValue;
        if (implStorageValue != null) {
            return (Random) random;
        } else {
            ParamChecks.checkExpressionNotNull(implStorageValue, "implStorage.get()");
            return (Random) implStorageValue;
        }
    }
}
