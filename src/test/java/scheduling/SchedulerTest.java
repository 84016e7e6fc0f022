/*
 * Checks three scheduling classes of this package. The shared IO scheduler keeps concurrent tasks
 * within the parallelism set by system property, runs them on the coroutines default worker
 * threads and refuses close. The unlimited IO scheduler returns itself only when asked for the
 * full pool size. A task calls its context's afterTask even when its block throws. Robolectric is
 * needed because kotlinx-coroutines looks up android.os.Build.
 */
package scheduling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.scheduling.TaskContext;
import kotlinx.coroutines.scheduling.TasksKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// under Robolectric: kotlinx-coroutines looks up android.os.Build, which must load in the sandbox
@RunWith(RobolectricTestRunner.class)
public class SchedulerTest {

    @Test
    public void ioDispatcherRunsOnSharedWorkersWithinItsParallelism() throws Exception {
        System.setProperty("kotlinx.coroutines.io.parallelism", "2");
        AtomicInteger running = new AtomicInteger();
        AtomicInteger most = new AtomicInteger();
        CountDownLatch done = new CountDownLatch(6);
        // StringBuffer is used because the worker threads append to it concurrently.
        StringBuffer threads = new StringBuffer();
        for (int n = 0; n < 6; n++) {
            DefaultIoScheduler.INSTANCE.execute(() -> {
                // accumulateAndGet with Math::max keeps the highest count of tasks seen running
                // together. With six tasks of 50 ms each and a parallelism of 2, the peak is 2.
                most.accumulateAndGet(running.incrementAndGet(), Math::max);
                threads.append(Thread.currentThread().getName()).append(';');
                try {
                    Thread.sleep(50);
                } catch (InterruptedException ignored) {
                }
                running.decrementAndGet();
                done.countDown();
            });
        }
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(2, most.get());
        // startsWith checks only the first thread name. The whole list is passed as the failure
        // message.
        assertTrue(threads.toString(), threads.toString().startsWith("DefaultDispatcher-worker"));
        assertThrows(IllegalStateException.class, DefaultIoScheduler.INSTANCE::close);
    }

    @Test
    public void unlimitedIoGivesItselfBackAtPoolMaximum() {
        // A parallelism of MAX_POOL_SIZE gives back the same instance, 4 gives a different one,
        // and 0 is rejected.
        assertSame(UnlimitedIoScheduler.INSTANCE, UnlimitedIoScheduler.INSTANCE.limitedParallelism(TasksKt.MAX_POOL_SIZE));
        assertNotSame(UnlimitedIoScheduler.INSTANCE, UnlimitedIoScheduler.INSTANCE.limitedParallelism(4));
        assertThrows(IllegalArgumentException.class, () -> UnlimitedIoScheduler.INSTANCE.limitedParallelism(0));
    }

    @Test
    public void taskRunsAfterTaskEvenWhenBlockThrows() {
        AtomicInteger after = new AtomicInteger();
        TaskContext context = new TaskContext() {
            @Override
            public int getTaskMode() {
                return 0;
            }

            @Override
            public void afterTask() {
                after.incrementAndGet();
            }
        };
        new TaskImpl(after::incrementAndGet, 0L, context).run();
        // The block and afterTask both increment the counter, so 2 means each ran once. The
        // throwing task adds only its afterTask call, reaching 3, and the exception still reaches
        // the caller of run.
        assertEquals(2, after.get());
        TaskImpl failing = new TaskImpl(() -> {
            throw new IllegalStateException("boom");
        }, 0L, context);
        assertThrows(IllegalStateException.class, failing::run);
        assertEquals(3, after.get());
    }
}
