/*
 * Encodes and decodes standard Base64, and builds layouts of several Base64 fields joined by ':',
 * with byte sizes that are checked. layout() collects field sizes through a LayoutBuilder
 * callback. Layout then compiles one whole-string ECMAScript pattern from a regex per field:
 * sizePattern for a fixed size, BASE64_REGEX for any size. Layout.encode checks the array count
 * and lengths before joining the encodings. Layout.decode checks the whole string against the
 * pattern before splitting it and decoding each part.
 */
package com.torronix.enterprise.g.a.base64;

import com.torronix.enterprise.g.a.regex.EcmaPattern;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.function.Consumer;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public final class Base64Codec {

    private static final String SIZE_ELEMENT = "(?:\\s*[A-Za-z0-9+/])";
    private static final String PADDING_ELEMENT = "(?:\\s*=)";
    /**
     * Zero or more full 4-character groups, then an optional last group with two or one '=' pads.
     * Whitespace may come before any symbol and at the end, so wrapped text matches, and so does
     * an empty string.
     */
    private static final String BASE64_REGEX = "(?:" + SIZE_ELEMENT + "{4})*" + "(?:" + SIZE_ELEMENT + "{2}" + PADDING_ELEMENT + "{2}" + "|" + SIZE_ELEMENT + "{3}" + PADDING_ELEMENT + ")" + "?\\s*";
    /**
     * EcmaPattern anchors this, so it tests the whole input.
     */
    public static final EcmaPattern BASE64_PATTERN = EcmaPattern.compile(BASE64_REGEX);
    public static final Pattern WHITESPACE = Pattern.compile("\\s");

    public interface LayoutBuilder {

        LayoutBuilder withSize(int i);

        LayoutBuilder withAnySize();
    }

    public static String encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    public static byte[] decode(String string) {
        // Whitespace is removed first because java.util.Base64's basic decoder rejects it, while
        // the patterns here allow it.
        string = WHITESPACE.matcher(string).replaceAll("");
        return Base64.getDecoder().decode(string);
    }

    public static String sizePattern(int size) {
        // Example: size 5 gives ceil(20/3)=7 symbols, remainder 3, so one pad. Size 4 gives 6
        // symbols, remainder 2, so two pads. Size 3 gives 4 with no padding. ceil(4n/3) never
        // leaves remainder 1, so paddings is 1 or 2.
        int base64Chars = (int) Math.ceil(4.0 * size / 3);

        int remainder = base64Chars % 4;
        if (remainder == 0) {
            return SIZE_ELEMENT + "{" + base64Chars + "}";
        } else {
            int paddings = 4 - remainder;
            if (paddings == 1) {
                return SIZE_ELEMENT + "{" + base64Chars + "}" + PADDING_ELEMENT;
            } else {
                return SIZE_ELEMENT + "{" + base64Chars + "}" + PADDING_ELEMENT + "{" + paddings + "}";
            }
        }
    }

    public static final class Layout {

        private static final String SEPARATOR = ":";
        private final int[] sizes;

        public final EcmaPattern pattern;

        public Layout(int... sizes) {
            this.sizes = sizes;
            // -1, the ANY_SIZE marker, maps to the open-ended BASE64_REGEX. Fields are joined with
            // ':' in the same order that encode writes them.
            this.pattern = EcmaPattern.compile(IntStream.of(sizes).mapToObj(n -> {
                if (n == -1) {
                    return BASE64_REGEX;
                } else {
                    return sizePattern(n);
                }
            }).collect(Collectors.joining(SEPARATOR)));
        }

        public String encode(byte[]... arrays) {
            // Arrays pair with the declared sizes one-to-one; a -1 field accepts any length,
            // including zero.
            if (arrays.length != sizes.length) {
                throw new IllegalArgumentException("Expecting " + sizes.length + " arrays");
            }
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < sizes.length; i++) {
                if (i != 0) {
                    stringBuilder.append(SEPARATOR);
                }
                int size = sizes[i];
                byte[] array = arrays[i];
                if (size != -1 && array.length != size) {
                    throw new IllegalArgumentException("array " + i + " is expected to be " + size + " bytes, but is " + array.length);
                }
                stringBuilder.append(Base64Codec.encode(array));
            }
            return stringBuilder.toString();
        }

        public List<byte[]> decode(String string) {
            // ':' is not in the Base64 alphabet, and the match covers the whole string, so the
            // split below gives exactly one part per declared field.
            if (!pattern.matches(string)) {
                throw new IllegalArgumentException("Expecting " + string + " to match " + this.pattern);
            }
            // Limit -1 keeps trailing empty parts, so an empty any-size field at the end still
            // decodes to an empty array.
            return Arrays.stream(string.split(SEPARATOR, -1)).map(Base64Codec::decode).collect(Collectors.toList());
        }
    }

    /**
     * Marker for an unbounded field; it equals the -1 literal that Layout tests.
     */
    private static final int ANY_SIZE = -1;

    public static Layout layout(Consumer<? super LayoutBuilder> spec) {
        List<Integer> result = new ArrayList<>();

        // Each builder call appends to result in call order, which becomes the field order of the
        // layout.
        spec.accept(new LayoutBuilder() {

            @Override
            public LayoutBuilder withSize(int n) {
                // Only positive sizes are accepted, so -1 can come only from withAnySize.
                if (n < 1) {
                    throw new IllegalArgumentException("Size must be > 1");
                }
                result.add(n);
                return this;
            }

            @Override
            public LayoutBuilder withAnySize() {
                result.add(ANY_SIZE);
                return this;
            }
        });

        if (result.size() == 1) {
            throw new IllegalStateException("only one field defined");
        }

        return new Layout(result.stream().mapToInt(Integer::intValue).toArray());
    }
}
