package com.hp.Sentinalv0101.commonComponents;

import static org.junit.jupiter.api.Assertions.*;

import java.util.EmptyStackException;
import org.junit.jupiter.api.Test;

class BoundedStackTest
{
    @Test
    void popGivesTheNewestSnapshotsAndThrowsOnceTheKeptOnesAreGone()
    {
        BoundedStack stack = new BoundedStack();
        for (int i = 0; i < 25; i++)
            stack.push("snapshot" + i, i % 3);
        BoundedStackItem top = (BoundedStackItem) stack.pop();
        assertEquals("snapshot24", top.getData());
        assertEquals(0, top.getId());
        for (int i = 0; i < 19; i++)
            stack.pop();
        assertThrows(EmptyStackException.class, stack::pop);
    }
}
