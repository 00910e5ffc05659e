// Stands in for the modelling language's engine: a small interpreter, not the real language.
package nLogo.compiler;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Parses a source made of procedures (to name ... end) and globals [ ... ] declarations, then
 * checks or runs short command or reporter code against it. Each evaluation appends the code to
 * the source, relexes the whole text and parses from sourceEnd. next, end, tokens, text, execute
 * and globals are shared state that every parse method reads.
 */
public class Compiler {
  // One-char tokens; '-' (index 0) may also be inside a name.
  static final String SEPARATORS = "-[]()+*/<>=;";
  static final String[] LEVELS = {"<>=", "+-", "*/"};

  String source;
  /**
   * procs maps a lowercased name to the token range of its body. positions maps the name as
   * written to a vector holding that name and the source offsets of to, the name, and the closing
   * token.
   */
  Hashtable declared, procs = new Hashtable(), positions = new Hashtable();
  // Code is lexed after source + newline: procedures keep their token indices.
  String text;
  Vector tokens;
  int next, end, sourceEnd; // sourceEnd: the first token after the procedures
  /**
   * False while only checking: expressions are parsed but nothing is stored or called.
   */
  boolean execute;
  Hashtable globals;

  public static Hashtable findProcedurePositions(String source) {
    try {
      return new Compiler(source, null).positions;
    } catch (CompilerException e) {
      return null;
    }
  }

  // Null globals: only finds the procedures, no errors.
  public Compiler(String source, Hashtable globals) throws CompilerException {
    text = this.source = source;
    tokens = lex(text);
    sourceEnd = end = tokens.size() - 1;
    this.globals = declared = globals;
    Vector bodies = new Vector();
    while (next < end) {
      int k = next++;
      if (is(k, "to")) {
        int first = next = k + 2;
        while (next < end && !is(next, "end") && !is(next, "to")) next++;
        if (declared != null && !is(next, "end")) throw error("Missing end", k);
        if (first <= end) {
          String name = word(first - 1);
          Vector v = new Vector();
          v.addElement(name);
          int[] at = {k, first - 1, next};
          for (int j = 0; j < 3; j++) v.addElement(new Integer(offset(at[j])));
          positions.put(name, v);
          int[] body = {first, next};
          procs.put(name.toLowerCase(), body);
          bodies.addElement(body);
        }
        if (is(next, "end")) next++;
      } else if (declared != null) {
        if (!is(k, "globals")) throw error("Expected to or globals", k);
        expect("[");
        while (next < end && !is(next, "]")) {
          String v = word(next++).toLowerCase();
          if (!declared.containsKey(v)) declared.put(v, new Double(0));
        }
        expect("]");
      }
    }
    // execute is still false, so each body is only checked, and only after all procedure names are
    // known. This lets a body call a procedure defined later.
    for (int j = 0; declared != null && j < bodies.size(); j++) call((int[]) bodies.elementAt(j));
  }

  public void check(String code, boolean reporter) throws CompilerException {
    evaluate(code, declared, reporter, false);
  }

  public void run(String code, Hashtable globals) throws CompilerException {
    // The checking pass comes first, so a parse error anywhere raises before any assignment takes
    // effect.
    evaluate(code, globals, false, false);
    evaluate(code, globals, false, true);
  }

  public Double report(String code, Hashtable globals) throws CompilerException {
    evaluate(code, globals, true, false);
    return evaluate(code, globals, true, true);
  }

  // A reporter or commands; run, or only checked.
  synchronized Double evaluate(String code, Hashtable table, boolean reporter, boolean run)
      throws CompilerException {
    // The source's tokens are the same as when the constructor lexed it, so index sourceEnd is the
    // first token of the appended code.
    next = sourceEnd;
    tokens = lex(text = source + "\n" + code);
    end = tokens.size() - 1;
    execute = run;
    globals = table;
    double d = 0;
    if (reporter) {
      d = expression(0);
      if (next < end) throw error("Expected the end of the expression", next);
    } else commands();
    return new Double(d);
  }

  static Vector lex(String text) {
    Vector v = new Vector();
    for (int i = 0, j, n = text.length(); i < n; i = j) {
      char c = text.charAt(j = i);
      if (c == ';') while (j < n && text.charAt(j) != '\n') j++;
      else if (c <= ' ') j++;
      else {
        if (SEPARATORS.indexOf(c) >= 0) j++;
        else while (j < n && (c = text.charAt(j)) > ' ' && SEPARATORS.indexOf(c) < 1) j++;
        v.addElement(new int[] {i, j - i});
      }
    }
    v.addElement(new int[] {text.length(), 0});
    return v;
  }

  /**
   * Runs the body in its own token range, then restores the caller's range so that nested calls
   * resume where they left off.
   */
  void call(int[] body) throws CompilerException {
    int oldNext = next, oldEnd = end;
    next = body[0];
    end = body[1];
    commands();
    next = oldNext;
    end = oldEnd;
  }

  void commands() throws CompilerException {
    while (next < end) {
      int k = next++;
      String v = word(k).toLowerCase();
      if (v.equals("set")) {
        k = next++;
        // Only existing globals can be set, so an undeclared name fails even while checking.
        if (!globals.containsKey(v = word(k).toLowerCase())) throw unexpected(k, "a variable name");
        double d = expression(0);
        if (execute) globals.put(v, new Double(d));
      } else if (procs.containsKey(v)) {
        if (execute) call((int[]) procs.get(v));
      } else throw unexpected(k, "a command");
    }
  }

  double expression(int l) throws CompilerException {
    if (l > 2) return primary();
    double a = expression(l + 1);
    // Operators group left to right: 8 - 3 - 2 parses as (8 - 3) - 2 = 3.
    while (next < end && LEVELS[l].indexOf(word(next)) >= 0) {
      int k = next++;
      char c = word(k).charAt(0);
      double b = expression(l + 1);
      // Checking accepts x / 0; only execution raises the division error.
      if (c == '/' && b == 0 && execute) throw error(null, k);
      // Comparisons yield 1 or 0 and chain, so 2 < 3 = 1 is (1) = 1, giving 1.
      a = c == '+' ? a + b : c == '-' ? a - b : c == '*' ? a * b : c == '/' ? a / b
          : (c == '<' ? a < b : c == '>' ? a > b : a == b) ? 1 : 0;
    }
    return a;
  }

  double primary() throws CompilerException {
    int k = next++;
    if (is(k, "(")) {
      double d = expression(0);
      expect(")");
      return d;
    }
    if (is(k, "-")) return -primary();
    if (k < end) {
      Object o = globals.get(word(k).toLowerCase());
      if (o != null) return ((Number) o).doubleValue();
      // Only words whose first char sorts below 'A', such as digits or '.', are tried as numbers.
      if (word(k).charAt(0) < 'A') try {
        return Double.parseDouble(word(k));
      } catch (NumberFormatException e) {
      }
    }
    throw unexpected(k, "a value");
  }

  void expect(String c) throws CompilerException {
    if (!is(next, c)) throw error("Expected " + c, next);
    next++;
  }

  // Unknown name if an undefined word, else "Expected m".
  CompilerException unexpected(int k, String m) {
    // At the end marker the word is taken as "0", which is not a letter, so the message is
    // "Expected m".
    String v = k < end ? word(k) : "0", l = v.toLowerCase();
    return error(Character.isLetter(v.charAt(0)) && !globals.containsKey(l)
        && !procs.containsKey(l)
        ? "Nothing named " + v + " has been defined" : "Expected " + m, k);
  }

  // m null: division by zero.
  CompilerException error(String m, int k) {
    // o is 0 for source tokens and source.length() + 1 for code tokens, which makes pos relative
    // to whichever string holds the token. For example, with an 8-char source, x in the code set x
    // 1 sits at offset 13 and gets pos 13 - 9 = 4.
    int o = offset(k) > source.length() ? source.length() + 1 : 0, q = offset(k) - o;
    return m == null ? new EngineException("Division by zero", q, 1, o < 1)
        : new CompilerException(m, q, word(k).length(), o < 1);
  }

  String word(int k) {
    int[] a = (int[]) tokens.elementAt(k);
    return text.substring(a[0], a[0] + a[1]);
  }

  int offset(int k) {
    return ((int[]) tokens.elementAt(k))[0];
  }

  boolean is(int k, String v) {
    return k < end && word(k).equalsIgnoreCase(v);
  }
}
