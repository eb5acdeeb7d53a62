/*
 * Token that carries one character, with isDollar true only when that character is '$'.
 */
package unnamed;

public final class DollarToken extends Token {
    public final char symbol;

    public DollarToken(final int type, final char symbol) {
        super(type);
        this.symbol = symbol;
    }

    public char getSymbol() {
        return this.symbol;
    }

    public boolean isDollar() {
        return this.symbol == '$';
    }
}
