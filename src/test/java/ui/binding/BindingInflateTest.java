package ui.binding;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.viewbinding.ViewBinding;

import com.weltatix.jike.R;
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.StartDriver;

/**
 * Inflates every view-binding class of the build through its own inflate (which binds the inflated
 * layout), binds the root again, then lays it out at 1080x1920, draws it and lays it out again, in the
 * app's theme. Fails, listing each one, on any binding whose layout lacks a view or id, holds a view of
 * another type, or faults at layout or draw time (e.g. a ConstraintLayout Layer that groups no views).
 */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {
    private static final String[] PACKAGES = {"ui/binding", "account/binding", "hub", "app/ui/sheet",
            "app/picture/binding", "app/notification/ui", "app/inputbar", "databinding", "binding", "bindings",
            "com/weltatix/jike/databinding", "com/weltatix/jike/library/mod_scaffold/databinding",
            "com/weltatix/jike/business/notification/databinding", "com/weltatix/jike/business/picture/databinding",
            "com/weltatix/jike/business/sport/databinding", "com/weltatix/jike/business/town/databinding",
            "com/weltatix/jike/zxing/databinding", "co", "common", "dr", "ak", "container", "send", "mi", "scaffold", "app/town/databinding"};

    @Test
    public void everyBindingInflatesAndBinds() throws Exception {
        // the Application (RgApp) has run the program's start: app context, event bus; views inflate inside an activity
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StartDriver.reportOpenGlEs2(activity);
        Context context = new ContextThemeWrapper(activity, R.style.JikeTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<Class<?>> bindings = bindingClasses();
        List<String> failures = new ArrayList<>();
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        for (Class<?> c : bindings) {
            try {
                FrameLayout parent = new FrameLayout(context);
                ViewBinding binding;
                Method inflate = method(c, "inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                if (inflate != null) {
                    binding = (ViewBinding) inflate.invoke(null, inflater, parent, false);
                } else {
                    // a <merge> layout: its views land in the parent, which is the binding's root
                    binding = (ViewBinding) c.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                            .invoke(null, inflater, parent);
                }
                View root = binding.getRoot();
                c.getMethod("bind", View.class).invoke(null, root);
                // laid out, drawn (a ConstraintLayout hands its helpers, e.g. a Layer, their container as it
                // draws) and laid out again, as a shown view is
                layOut(root);
                root.draw(canvas);
                layOut(root);
            } catch (InvocationTargetException e) {
                Throwable root = e.getCause();
                while (root.getCause() != null) root = root.getCause();
                failures.add(c.getName() + ": " + e.getCause() + " (" + root + ")");
            } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
                failures.add(c.getName() + ": " + e);
            }
        }
        assertTrue("no binding classes found", !bindings.isEmpty());
        assertTrue(failures.size() + " of " + bindings.size() + " bindings fail:\n" + String.join("\n", failures),
                failures.isEmpty());
    }

    private static void layOut(View root) {
        asShown(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /**
     * Marks each view for a new layout pass, after doing what a screen does before its views are laid
     * out: it gives each PullRefreshLayout its list (here none); a ComposeView composes only in a window,
     * so it stays out of these passes.
     */
    private static void asShown(View v) {
        v.forceLayout();
        if (v instanceof PullRefreshLayout) ((PullRefreshLayout<?>) v).setRecyclerViewFunc(() -> null);
        if (v instanceof AbstractComposeView) v.setVisibility(View.GONE);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) asShown(((ViewGroup) v).getChildAt(i));
    }

    private static Method method(Class<?> c, String name, Class<?>... types) {
        try {
            return c.getMethod(name, types);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static List<Class<?>> bindingClasses() throws Exception {
        ClassLoader loader = BindingInflateTest.class.getClassLoader();
        TreeSet<String> names = new TreeSet<>();
        for (String pkg : PACKAGES) {
            Enumeration<URL> urls = loader.getResources(pkg);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if (!"file".equals(url.getProtocol())) continue;
                File[] files = new File(url.toURI()).listFiles();
                if (files == null) continue;
                for (File f : files) {
                    String n = f.getName();
                    if (n.endsWith(".class") && !n.contains("$") && n.matches(".*Binding\\d*\\.class")) {
                        names.add(pkg.replace('/', '.') + "." + n.substring(0, n.length() - 6));
                    }
                }
            }
        }
        List<Class<?>> out = new ArrayList<>();
        for (String n : names) {
            Class<?> c = Class.forName(n, false, loader);
            if (ViewBinding.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers())) out.add(c);
        }
        return out;
    }
}
