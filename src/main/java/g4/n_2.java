package g4;

final class n_2 extends c_2 {
    @Override
    public void a(h_2 state) {
        StringBuilder builder = new StringBuilder();
        while (state.i()) {
            char ch = state.c();
            state.d++;
            c(ch, builder);
            // values are flushed in groups of three
            if (builder.length() % 3 != 0) {
                continue;
            }
            c_2.g(state, builder);
            int nextMode = j_2.n(state.d(), state.d, e());
            if (nextMode != e()) {
                state.o(nextMode);
                break;
            }
        }
        f(state, builder);
    }

    // maps CR, '*', '>', space, digits and upper-case letters to their values
    @Override
    int c(char ch, StringBuilder builder) {
        if (ch == '\r') {
            builder.append('\0');
        } else if (ch == '*') {
            builder.append('\u0001');
        } else if (ch == '>') {
            builder.append('\u0002');
        } else if (ch == ' ') {
            builder.append('\u0003');
        } else if (ch >= '0' && ch <= '9') {
            builder.append((char) (ch - 44));
        } else if (ch >= 'A' && ch <= 'Z') {
            builder.append((char) (ch - 51));
        } else {
            j_2.e(ch);
        }
        return 1;
    }

    @Override
    public int e() {
        return 3;
    }

    @Override
    void f(h_2 state, StringBuilder builder) {
        state.p();
        int available = state.g().a() - state.a();
        int length = builder.length();
        state.d -= length;
        if (state.f() > 1 || available > 1 || state.f() != available) {
            state.r('\u00fe');
        }
        if (state.e() < 0) {
            state.o(0);
        }
    }
}
