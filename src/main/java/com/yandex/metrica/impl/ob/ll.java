/*
 * Converts an Al event into one or more (Dp, qy) pairs. The product's list entries are spread over
 * several messages so that each message stays within 204800 as measured by d.a. Every message
 * repeats the same header fields built from the event. Its qy starts from the header's value and
 * is combined with each contained entry's value through py.a. The reverse direction always throws.
 */
package com.yandex.metrica.impl.ob;

import java.util.ArrayList;
import java.util.List;

public class ll implements kl {

    private final ml a;
    private final hl b;
    private final Gy c;
    private final ql d;

    public ll() {
        this(new ml(), new hl(), new Gy(100), new ql());
    }

    public ll(ml a,
              hl b,
              Gy c,
              ql d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    /**
     * Copies the header fields but leaves the entry array e unset, so each chunk receives its own
     * array.
     */
    private Dp a(Dp dp) {
        Dp copy = new Dp();
        copy.b_3 = dp.b_3;
        copy.g_3 = new Dp.h();
        copy.g_3.b_3 = new Dp.f();
        copy.g_3.b_3.c = dp.g_3.b_3.c;
        copy.g_3.b_3.b_3 = dp.g_3.b_3.b_3;
        copy.g_3.b_3.f = dp.g_3.b_3.f;
        copy.g_3.b_3.d = dp.g_3.b_3.d;
        return copy;
    }

    private sl<Dp.g, qy> a(zl entry,
                           int sourceIndex) {
        final Dp.g item = new Dp.g();
        // Keeps the entry's index in the full list, not its position within the chunk.
        item.c_3 = sourceIndex;
        sl encodedItem = b.a(entry);
        item.d = (Dp.c) encodedItem.a_4;
        if (Gx.a) {
            encodedItem.a();
        }
        return new sl<>(item, encodedItem);
    }

    private List<sl<Dp, qy>> a(Dp baseMessage,
                               qy baseStatistics,
                               List<zl> entries) {
        List<sl<Dp, qy>> result = new ArrayList<>();
        int baseSize = d.a(baseMessage);
        List<Dp.g> items = new ArrayList<>();
        Dp dp = a(baseMessage);
        qy ds = baseStatistics;
        int ps = baseSize;

        // For example, take a base size of 1000 and entries of 150000, 60000 and 10000. The second
        // entry would reach 211000, so a message holding the first is emitted, and the total
        // restarts at 1000 and ends at 71000. The non-empty check lets a lone oversized entry
        // through, and an empty list yields one message with an empty array.
        for (int i = 0; i < entries.size(); i++) {
            sl<Dp.g, qy> item = a(entries.get(i), i);
            int sizeItem = d.a((Dp.g) item.a_4);

            // start a new payload once the size limit would be exceeded
            if (items.size() != 0 && ps + sizeItem > 204800) {
                dp.g_3.b_3.e = b(items);
                items = new ArrayList<>();
                result.add(new sl(dp, ds));

                //reset
                dp = a(baseMessage);
                ds = baseStatistics;
                ps = baseSize;
            }

            items.add((Dp.g) item.a_4);
            ds = py.a(ds, item.b);
            ps += sizeItem;
        }

        dp.g_3.b_3.e = b(items);
        result.add(new sl(dp, ds));
        return result;
    }

    private Dp.g[] b(List<Dp.g> items) {
        return items.toArray(new Dp.g[items.size()]);
    }

    /**
     * Always throws, so b(Object) never completes normally.
     */
    public Al a(List<sl<Dp, qy>> payloads) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object a(Object o) {
        return a((Al) o);
    }

    public List<sl<Dp, qy>> a(Al event) {
        Dp dp = new Dp();
        dp.b_3 = event.b;
        dp.g_3 = new Dp.h();

        final Bl product = event.c;
        final Dp.f productPr = new Dp.f();

        productPr.b_3 = jd.c(product.a_4);

        Cy trimmed = c.a(product.b);
        productPr.c = jd.c((String) trimmed.a_4);
        productPr.f = product.c.size();

        sl payload = null;
        // Without product.d, field d stays unset and py.a receives null as its second value.
        if (product.d != null) {
            payload = a.a(product.d);
            productPr.d = (Dp.i) payload.a_4;
        }

        dp.g_3.b_3 = productPr;
        return a(dp, py.a(trimmed, payload), product.c);
    }

    @Override
    public Object b(Object o) {
        a((List) o);
        throw null;
    }
}
