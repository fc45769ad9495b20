/*
 * Plain stand-in for the Intercom messenger SDK (io.intercom.android.sdk), not the real library:
 * the attributes that Intercom.client().updateUser keeps for the user.
 */
package io.intercom.android.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Copies the builder's entries into one flat map, custom attributes beside name, email and
 * user_id, which Intercom.client().updateUser merges.
 */
public class UserAttributes {
    final Map<String, Object> attributes;

    private UserAttributes(Map<String, Object> attributes) {
        this.attributes = attributes;
    }

    public static class Builder {
        private final Map<String, Object> attributes = new LinkedHashMap<>();

        public Builder withName(String name) {
            attributes.put("name", name);
            return this;
        }

        public Builder withEmail(String email) {
            attributes.put("email", email);
            return this;
        }

        public Builder withUserId(String userId) {
            attributes.put("user_id", userId);
            return this;
        }

        public Builder withCustomAttributes(Map<String, ?> customAttributes) {
            attributes.putAll(customAttributes);
            return this;
        }

        public UserAttributes build() {
            return new UserAttributes(new LinkedHashMap<>(attributes));
        }
    }
}
