// Stand-in for brigadier's reader of command text: the whole text and a cursor in it.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader implements ImmutableStringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    @Override
    public String getString() {
        return string;
    }

    public void expect(char c) throws CommandSyntaxException {
        if (cursor >= string.length() || string.charAt(cursor) != c) {
            throw new CommandSyntaxException("Expected '" + c + "' at position " + cursor);
        }
        cursor++;
    }

    public int readInt() throws CommandSyntaxException {
        int start = cursor;
        // Stops at '.', unlike brigadier, which reads it too, so "1.5" gives 1 here but fails
        // there.
        while (cursor < string.length() && (Character.isDigit(string.charAt(cursor)) || string.charAt(cursor) == '-')) {
            cursor++;
        }
        try {
            return Integer.parseInt(string.substring(start, cursor));
        } catch (NumberFormatException e) {
            cursor = start;
            throw new CommandSyntaxException("Invalid integer at position " + start);
        }
    }
}
