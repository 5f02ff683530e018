/*
 * Checks that the locator builds SOAP 1.1 and SOAP 1.2 port stubs at a configured or a given
 * address, rejects malformed addresses and unknown port names with ServiceException, and picks a
 * stub in getPort by port name or interface. JUnit makes a new test instance, and so a new
 * locator, for each test method, so addresses set in one test never reach another. Every stub
 * check goes through assertStub.
 */
package Rennetix.XiPaySoap30;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.net.URL;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.Stub;

import org.junit.Test;

public class XiPayWSLocatorTest {

	/**
	 * Namespace the locator is expected to use for its service and port names; getPort and the
	 * service-name test build their QNames in it.
	 */
	private static final String NS = "http://Rennetix/XiPaySoap30";
	private static final String ADDRESS = "http://localhost:8080/XiPay30WS.asmx";
	/**
	 * Differs from ADDRESS only in the port, so a stub at one address can be told apart from a
	 * stub at the other.
	 */
	private static final String OTHER = "http://localhost:9090/XiPay30WS.asmx";

	private final XiPayWSLocator locator = new XiPayWSLocator();

	/**
	 * Requires the exact stub class, not a subclass, plus the port's local name, the endpoint
	 * property, and that the stub's service is this very locator object.
	 */
	private void assertStub(Object stub, Class<?> type, String portName, String address) {
		assertEquals(type, stub.getClass());
		assertEquals(portName, ((org.apache.axis.client.Stub) stub).getPortName().getLocalPart());
		assertEquals(address, ((Stub) stub)._getProperty(Stub.ENDPOINT_ADDRESS_PROPERTY));
		assertSame(locator, ((org.apache.axis.client.Stub) stub)._getService());
	}

	@Test
	public void soapPortAtConfiguredOrGivenAddress() throws Exception {
		locator.setXiPayWSSoapEndpointAddress(ADDRESS);
		assertStub(locator.getXiPayWSSoap(), XiPayWSSoapStub.class, "XiPayWSSoap", ADDRESS);
		// The URL argument wins over the configured ADDRESS for this stub.
		assertStub(locator.getXiPayWSSoap(new URL(OTHER)), XiPayWSSoapStub.class, "XiPayWSSoap", OTHER);
	}

	@Test
	public void soap12PortAtConfiguredOrGivenAddress() throws Exception {
		locator.setXiPayWSSoap12EndpointAddress(ADDRESS);
		assertStub(locator.getXiPayWSSoap12(), XiPayWSSoap12Stub.class, "XiPayWSSoap12", ADDRESS);
		assertStub(locator.getXiPayWSSoap12(new URL(OTHER)), XiPayWSSoap12Stub.class, "XiPayWSSoap12", OTHER);
	}

	@Test
	public void malformedConfiguredAddressGivesServiceException() {
		// Both ports are set, so each get call below fails for its own port.
		locator.setXiPayWSSoapEndpointAddress("not a url");
		locator.setXiPayWSSoap12EndpointAddress("not a url");
		try
		{
			locator.getXiPayWSSoap();
			fail("SOAP 1.1 port built from a malformed address");
		}
		catch (ServiceException expected)
		{
		}
		try
		{
			locator.getXiPayWSSoap12();
			fail("SOAP 1.2 port built from a malformed address");
		}
		catch (ServiceException expected)
		{
		}
	}

	@Test
	public void setEndpointAddressByPortName() throws Exception {
		locator.setEndpointAddress("XiPayWSSoap", ADDRESS);
		// The namespace here differs from NS; only the local part is expected to select the port.
		locator.setEndpointAddress(new QName("urn:any", "XiPayWSSoap12"), ADDRESS);
		XiPayWSSoap before = locator.getXiPayWSSoap();

		// A stub built earlier keeps ADDRESS after the port's address changes, so stubs take their
		// address when they are built.
		locator.setEndpointAddress("XiPayWSSoap", OTHER);
		assertStub(before, XiPayWSSoapStub.class, "XiPayWSSoap", ADDRESS);
		assertStub(locator.getXiPayWSSoap(), XiPayWSSoapStub.class, "XiPayWSSoap", OTHER);
		assertStub(locator.getXiPayWSSoap12(), XiPayWSSoap12Stub.class, "XiPayWSSoap12", ADDRESS);

		try
		{
			// An unknown port name is rejected; the checks that follow show the failed call left
			// both addresses as they were.
			locator.setEndpointAddress("Unknown", "http://localhost:1/");
			fail("address set for an unknown port");
		}
		catch (ServiceException expected)
		{
		}
		assertEquals(OTHER, locator.getXiPayWSSoapAddress());
		assertEquals(ADDRESS, locator.getXiPayWSSoap12Address());
	}

	@Test
	public void getPortChoosesStubByNameAndInterface() throws Exception {
		locator.setXiPayWSSoapEndpointAddress(ADDRESS);
		locator.setXiPayWSSoap12EndpointAddress(OTHER);
		assertStub(locator.getPort(XiPayWSSoap.class), XiPayWSSoapStub.class, "XiPayWSSoap", ADDRESS);
		assertStub(locator.getPort(new QName(NS, "XiPayWSSoap12"), XiPayWSSoap.class), XiPayWSSoap12Stub.class, "XiPayWSSoap12", OTHER);
		// An unknown port name with the shared interface is expected to give a SOAP 1.1 stub that
		// carries that name and the SOAP 1.1 address.
		assertStub(locator.getPort(new QName(NS, "Elsewhere"), XiPayWSSoap.class), XiPayWSSoapStub.class, "Elsewhere", ADDRESS);
		try
		{
			// Runnable is an interface that neither stub implements.
			locator.getPort(Runnable.class);
			fail("stub given for an interface the locator has no port for");
		}
		catch (ServiceException expected)
		{
		}
	}

	@Test
	public void serviceNameAndPorts() {
		assertEquals(new QName(NS, "XiPayWS"), locator.getServiceName());
		Set<Object> ports = new HashSet<Object>();
		// The ports are collected into a set, so their order does not matter.
		for (Iterator<?> it = locator.getPorts(); it.hasNext();)
		{
			ports.add(it.next());
		}
		Set<Object> expected = new HashSet<Object>();
		expected.add(new QName(NS, "XiPayWSSoap"));
		expected.add(new QName(NS, "XiPayWSSoap12"));
		assertEquals(expected, ports);
	}
}
