// Stands in for the modelling language's engine: a small interpreter, not the real language.
package nLogo.compiler;

import java.util.Hashtable;
import java.util.Vector;

public class Compiler {
  // One-char tokens; '-' (index 0) may also be inside a name.
  static final String S = "-[]()+*/<>=;";
  static final String[] L = {"<>=", "+-", "*/"};

  String src;
  Hashtable g, procs = new Hashtable(), pt = new Hashtable();
  // Code is lexed after source + newline: procedures keep their token indices.
  String s;
  Vector t;
  int i, n;
  boolean x;
  Hashtable h;

  public static Hashtable findProcedurePositions(String source) {
    try {
      return new Compiler(source, null).pt;
    } catch (CompilerException e) {
      return null;
    }
  }

  // Null globals: only finds the procedures, no errors.
  public Compiler(String source, Hashtable globals) throws CompilerException {
    s = src = source;
    t = lex(s);
    n = t.size() - 1;
    h = g = globals;
    Vector o = new Vector();
    while (i < n) {
      int k = i++;
      if (is(k, "to")) {
        int b = i = k + 2;
        while (i < n && !is(i, "end") && !is(i, "to")) i++;
        if (g != null && !is(i, "end")) throw err("Missing end", k);
        if (b <= n) {
          String m = w(b - 1);
          Vector v = new Vector();
          v.addElement(m);
          int[] e = {k, b - 1, i};
          for (int j = 0; j < 3; j++) v.addElement(new Integer(p(e[j])));
          pt.put(m, v);
          int[] r = {b, i};
          procs.put(m.toLowerCase(), r);
          o.addElement(r);
        }
        if (is(i, "end")) i++;
      } else if (g != null) {
        if (!is(k, "globals")) throw err("Expected to or globals", k);
        expect("[");
        while (i < n && !is(i, "]")) {
          String v = w(i++).toLowerCase();
          if (!g.containsKey(v)) g.put(v, new Double(0));
        }
        expect("]");
      }
    }
    for (int j = 0; g != null && j < o.size(); j++) call((int[]) o.elementAt(j));
  }

  public void check(String code, boolean reporter) throws CompilerException {
    go(code, g, reporter, false);
  }

  public void run(String code, Hashtable globals) throws CompilerException {
    go(code, globals, false, false);
    go(code, globals, false, true);
  }

  public Double report(String code, Hashtable globals) throws CompilerException {
    go(code, globals, true, false);
    return go(code, globals, true, true);
  }

  // A reporter if r, else commands; run if e, else only checked.
  synchronized Double go(String c, Hashtable gl, boolean r, boolean e)
      throws CompilerException {
    i = lex(src).size() - 1;
    t = lex(s = src + "\n" + c);
    n = t.size() - 1;
    x = e;
    h = gl;
    double d = 0;
    if (r) {
      d = ex(0);
      if (i < n) throw err("Expected the end of the expression", i);
    } else cmds();
    return new Double(d);
  }

  static Vector lex(String s) {
    Vector v = new Vector();
    for (int i = 0, j, n = s.length(); i < n; i = j) {
      char c = s.charAt(j = i);
      if (c == ';') while (j < n && s.charAt(j) != '\n') j++;
      else if (c <= ' ') j++;
      else {
        if (S.indexOf(c) >= 0) j++;
        else while (j < n && (c = s.charAt(j)) > ' ' && S.indexOf(c) < 1) j++;
        v.addElement(new int[] {i, j - i});
      }
    }
    v.addElement(new int[] {s.length(), 0});
    return v;
  }

  void call(int[] r) throws CompilerException {
    int i0 = i, n0 = n;
    i = r[0];
    n = r[1];
    cmds();
    i = i0;
    n = n0;
  }

  void cmds() throws CompilerException {
    while (i < n) {
      int k = i++;
      String v = w(k).toLowerCase();
      if (v.equals("set")) {
        k = i++;
        if (!h.containsKey(v = w(k).toLowerCase())) throw bad(k, "a variable name");
        double d = ex(0);
        if (x) h.put(v, new Double(d));
      } else if (procs.containsKey(v)) {
        if (x) call((int[]) procs.get(v));
      } else throw bad(k, "a command");
    }
  }

  double ex(int l) throws CompilerException {
    if (l > 2) return prim();
    double a = ex(l + 1);
    while (i < n && L[l].indexOf(w(i)) >= 0) {
      int k = i++;
      char c = w(k).charAt(0);
      double b = ex(l + 1);
      if (c == '/' && b == 0 && x) throw err(null, k);
      a = c == '+' ? a + b : c == '-' ? a - b : c == '*' ? a * b : c == '/' ? a / b
          : (c == '<' ? a < b : c == '>' ? a > b : a == b) ? 1 : 0;
    }
    return a;
  }

  double prim() throws CompilerException {
    int k = i++;
    if (is(k, "(")) {
      double d = ex(0);
      expect(")");
      return d;
    }
    if (is(k, "-")) return -prim();
    if (k < n) {
      Object o = h.get(w(k).toLowerCase());
      if (o != null) return ((Number) o).doubleValue();
      if (w(k).charAt(0) < 'A') try {
        return Double.parseDouble(w(k));
      } catch (NumberFormatException e) {
      }
    }
    throw bad(k, "a value");
  }

  void expect(String c) throws CompilerException {
    if (!is(i, c)) throw err("Expected " + c, i);
    i++;
  }

  // Unknown name if an undefined word, else "Expected m".
  CompilerException bad(int k, String m) {
    String v = k < n ? w(k) : "0", l = v.toLowerCase();
    return err(Character.isLetter(v.charAt(0)) && !h.containsKey(l)
        && !procs.containsKey(l)
        ? "Nothing named " + v + " has been defined" : "Expected " + m, k);
  }

  // m null: division by zero.
  CompilerException err(String m, int k) {
    int o = p(k) > src.length() ? src.length() + 1 : 0, q = p(k) - o;
    return m == null ? new EngineException("Division by zero", q, 1, o < 1)
        : new CompilerException(m, q, w(k).length(), o < 1);
  }

  String w(int k) {
    int[] a = (int[]) t.elementAt(k);
    return s.substring(a[0], a[0] + a[1]);
  }

  int p(int k) {
    return ((int[]) t.elementAt(k))[0];
  }

  boolean is(int k, String v) {
    return k < n && w(k).equalsIgnoreCase(v);
  }
}
