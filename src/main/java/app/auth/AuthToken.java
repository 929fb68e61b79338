/*
 * Holds one nullable token string as a value object, deriving equality, hash code and string form
 * from that field alone, so tokens that are equal, or both null, compare and hash alike.
 */
package app.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

@KeepForSdk
public final class AuthToken {
  @Nullable public String token;

  @Override
  public final boolean equals(@Nullable Object obj) {
    if (!(obj instanceof AuthToken)) {
      return false;
    }
    AuthToken otherValue = (AuthToken) obj;
    return Objects.equal(token, otherValue.token);
  }

  @NonNull
  @Override
  public final String toString() {
    return
        Objects.toStringHelper(this)
            .add("token", token)
            .toString();
  }

  @KeepForSdk
  public AuthToken(@Nullable String tokenVal) {
    token = tokenVal;
  }

  @Override
  public final int hashCode() {
    // A one-element array hashes to 31 plus the token's hash, or to 31 when the token is null,
    // which matches equals.
    return Arrays.hashCode(new Object[]{token});
  }
}
