/*
 * One ComponentFactory class serves many Firebase component registrations by choosing a registrar
 * method from an index fixed at construction. create passes the container straight to that method
 * and returns whatever it builds, so every instance keeps producing the same kind of component.
 */
package firebase.components;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;

public final class RegistrarFactory implements ComponentFactory
    {
    /**
     * Chooses the branch in create. Values 0 through 8 each map to one method, and any other
     * value, including negative numbers, goes to the performance registrar.
     */
    public final int index;
    
    public RegistrarFactory(int index)
        {
        this.index = index;
        }

    @Override
    public final Object create(ComponentContainer componentContainer)
        {
        // Indices 1 to 4 all call ExecutorsRegistrar, but each one uses a different static method.
        switch (this.index)
            {
            case 0:
                return AbtRegistrar.a(componentContainer);
            case 1:
                return ExecutorsRegistrar.g(componentContainer);
            case 2:
                return ExecutorsRegistrar.e(componentContainer);
            case 3:
                return ExecutorsRegistrar.a(componentContainer);
            case 4:
                return ExecutorsRegistrar.d(componentContainer);
            case 5:
                return FirebaseInstallationsRegistrar.a(componentContainer);
            case 6:
                return FirebaseMessagingRegistrar.a(componentContainer);
            case 7:
                return DefaultUserAgentPublisher.a(componentContainer);
            case 8:
                return TransportRegistrar.a(componentContainer);
            default:
                return FirebasePerfRegistrar.a(componentContainer);
            }
        }
    }
