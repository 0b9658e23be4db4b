/*
 * String keys for entitlements, gathered in one non-instantiable holder. Each constant's value is
 * its own name in lower case, e.g. BAZEL is "bazel", and that pattern holds for every constant
 * here.
 */
package com.torronix.ratpack.entitlement;

import com.torronix.obfuscation.Keep;

@Keep
public class EntitlementNames {

    public static final String MAVEN_BUILD_SCANS = "maven_build_scans";
    public static final String MAVEN_LOCAL_BUILD_CACHE = "maven_local_build_cache";
    public static final String MAVEN_REMOTE_BUILD_CACHE = "maven_remote_build_cache";
    public static final String BAZEL = "bazel";
    public static final String TEST_DASHBOARD = "test_dashboard";
    public static final String TEST_DISTRIBUTION = "test_distribution";
    public static final String PREDICTIVE_TEST_SELECTION = "predictive_test_selection";
    public static final String PREDICTIVE_TEST_SELECTION_SIMULATOR = "predictive_test_selection_simulator";
    public static final String UNSTABLE_FEATURES = "unstable_features";

    private EntitlementNames() { }

}
