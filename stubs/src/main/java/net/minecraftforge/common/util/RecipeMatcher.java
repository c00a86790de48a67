// Stand-in for Forge's recipe matcher: pairs each input with a different test it passes.
package net.minecraftforge.common.util;

import java.util.List;
import java.util.function.Predicate;

public class RecipeMatcher {
    /** For each input, the index of its test; null if no pairing passes every input. */
    public static <T> int[] findMatches(List<T> inputs, List<? extends Predicate<T>> tests) {
        int[] match = new int[inputs.size()];
        return inputs.size() == tests.size() && pair(inputs, tests, 0, match, new boolean[tests.size()]) ? match : null;
    }

    private static <T> boolean pair(List<T> inputs, List<? extends Predicate<T>> tests, int input, int[] match, boolean[] used) {
        if (input == inputs.size()) {
            return true;
        }
        for (int test = 0; test < tests.size(); test++) {
            if (!used[test] && tests.get(test).test(inputs.get(input))) {
                used[test] = true;
                match[input] = test;
                if (pair(inputs, tests, input + 1, match, used)) {
                    return true;
                }
                used[test] = false;
            }
        }
        return false;
    }
}
